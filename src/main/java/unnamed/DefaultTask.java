/*
 * Task whose execute applies the metadata Attributes to the target and then finishes it; the job,
 * frame and visitor are ignored. DEFAULT is a shared instance built with 0, 0, 3.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class DefaultTask extends AbstractTask {
   public static final DefaultTask DEFAULT = new DefaultTask(0, 0, 3);

   @Override
   public final void execute(Job job, Attributes attributes, Target target, Frame frame, Visitor visitor) {
      TargetOps.applyAttributes(target, attributes, 0);
      target.finish();
   }

   public DefaultTask(int ints, int objects, int mask) {
      super(ints, objects, mask);
   }
}
