/*
 * A step run on a layout node after its key hash is set, as the banner names it (see
 * NodeReconciler; this Compose UI has none).
 */
package unnamed;

public interface NodeCallback extends NodeReconciler {
}
