/*
 * Coroutine context element that pairs a ThreadValue with a ThreadLocal. Its key is a
 * ThreadLocalKey built from that ThreadLocal, so get returns this element and minusKey yields
 * EmptyContext only for a matching key. Any other key leaves the element unchanged. plus delegates
 * to CollectionUtils.plusElement, and fold applies the operation once, to the initial value and
 * this element.
 */
package unnamed;

public final class ThreadLocalElement implements CoroutineContextElement {
	public final ThreadValue value;
	public final ThreadLocal threadLocal;

	@Override
	public final CoroutineContextKey getKey() {
		return this.key;
	}

	public final ThreadLocalKey key;

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		return CollectionUtils.plusElement(this, context);
	}

	@Override
	public final CoroutineContextElement get(CoroutineContextKey key) {
		if (this.key.equals(key)) return this;
		else return null;
	}

	@Override
	public final Object fold(ContentRenderer operation, Object initial) {
		return operation.invoke(initial, this);
	}

	@Override
	public final String toString() {
		return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
	}

	@Override
	public final CoroutineContext minusKey(CoroutineContextKey key) {
		if (this.key.equals(key)) return EmptyContext.INSTANCE;
		else return this;
	}

	public ThreadLocalElement(ThreadValue value, ThreadLocal threadLocal) {
		super();
		this.value = value;
		this.threadLocal = threadLocal;
		// The key is built from threadLocal, so threadLocal must be assigned before this line.
		this.key = new ThreadLocalKey(this.threadLocal);
	}
}
