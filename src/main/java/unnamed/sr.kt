/*
 * A coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

typealias sr = CoroutineContext
