/*
 * Coroutine context element that pairs a value with a ThreadLocal. Its key is a
 * ThreadLocalKey built from that ThreadLocal, so get returns this element and minusKey yields
 * EmptyCoroutineContext only for a matching key. Any other key leaves the element unchanged. plus delegates
 * to CoroutineContext's default plus, and fold applies the operation once, to the initial value and
 * this element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ThreadLocalKey;

public final class ThreadLocalElement implements CoroutineContext.Element {
	public final Object value;
	public final ThreadLocal threadLocal;

	@Override
	public final CoroutineContext.Key getKey() {
		return this.key;
	}

	public final ThreadLocalKey key;

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		return CoroutineContext.DefaultImpls.plus(this, context);
	}

	@Override
	public final CoroutineContext.Element get(CoroutineContext.Key key) {
		if (this.key.equals(key)) return this;
		else return null;
	}

	@Override
	public final Object fold(Object initial, Function2 operation) {
		return operation.invoke(initial, this);
	}

	@Override
	public final String toString() {
		return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
	}

	@Override
	public final CoroutineContext minusKey(CoroutineContext.Key key) {
		if (this.key.equals(key)) return EmptyCoroutineContext.INSTANCE;
		else return this;
	}

	public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
		super();
		this.value = value;
		this.threadLocal = threadLocal;
		// The key is built from threadLocal, so threadLocal must be assigned before this line.
		this.key = new ThreadLocalKey(this.threadLocal);
	}
}
