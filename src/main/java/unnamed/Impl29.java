/*
 * Window setup for edge-to-edge from SDK 29: as from SDK 28.
 */
package unnamed;

public class Impl29 extends Impl28 {
}
