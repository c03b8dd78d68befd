/*
 * Executes block with a ConcurrentCollector wrapping invokable, block and both flags, returning
 * its result.
 */
package unnamed

internal suspend fun runConcurrent(
    invokable: Invokable,
    block: BlockRunner,
    lazy: Boolean,
    needsCoroutine: Boolean,
): Any? = block.execute(lazy, ConcurrentCollector(
    null,
    invokable,
    block,
    needsCoroutine,
    lazy,
))
