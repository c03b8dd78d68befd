/*
 * kotlin.Unit under the names the code reads it by: the result of actions and lambdas that
 * return nothing, and of coroutines that completed.
 */
package unnamed;

import kotlin.Unit;

public final class CoroutineConstants {
	public static final Unit DONE = Unit.INSTANCE;
	public static final Unit UNIT = Unit.INSTANCE;
	public static final Unit INSTANCE = Unit.INSTANCE;

	private CoroutineConstants() {
	}
}
