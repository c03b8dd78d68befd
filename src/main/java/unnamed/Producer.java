/*
 * A block run for its value, also callable as a Kotlin () -> Any?.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Producer extends Function0 {
	Object call();

	@Override
	default Object invoke() {
		return call();
	}
}
