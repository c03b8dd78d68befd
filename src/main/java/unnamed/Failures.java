/*
 * Preconditions under the name CommonUtils calls them by.
 */
package unnamed;

public abstract class Failures extends Preconditions {
}
