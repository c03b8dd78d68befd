/*
 * A view action run for its effect (a Runnable), as ViewAction implements it; package unnamed's
 * Action is a Function0 of another shape, so ViewAction imports this one.
 */
package unnamed.local;

public interface Action extends Runnable {
}
