/*
 * Base of the values that describe who handles back navigation (a back handler in composition,
 * a back-press callback with its owner).
 */
package unnamed;

public abstract class OwnedInfo {
}
