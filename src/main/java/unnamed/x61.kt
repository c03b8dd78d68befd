/*
 * The body a recomposer runs inside its runner: a suspending block over its scope and frame clock.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CoroutineScope

typealias x61 = suspend CoroutineScope.(MonotonicFrameClock) -> Unit
