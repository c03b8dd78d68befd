/*
 * Window setup for edge-to-edge from SDK 35: as from SDK 30.
 */
package unnamed;

public class Impl35 extends Impl30 {
}
