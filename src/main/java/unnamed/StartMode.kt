/*
 * How a coroutine is started (kotlinx.coroutines' CoroutineStart).
 */
package unnamed

import kotlinx.coroutines.CoroutineStart

typealias StartMode = CoroutineStart
