/*
 * Task whose execute applies the metadata Attributes to the target and then finishes it; the job,
 * frame and visitor are ignored. DEFAULT is a shared instance built with 0, 0, 3.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class DefaultTask extends AbstractTask {
   public static final DefaultTask DEFAULT = new DefaultTask(0, 0, 3);

   @Override
   public final void execute(Job artifact, Attributes metadata, Target resource, Frame input, Visitor output) {
      TargetOps.applyAttributes(resource, metadata, 0);
      resource.finish();
   }

   public DefaultTask(int first, int second, int third) {
      super(first, second, third);
   }
}
