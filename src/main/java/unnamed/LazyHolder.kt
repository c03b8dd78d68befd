/*
 * A value made on first use.
 */
package unnamed

class LazyHolder(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}
