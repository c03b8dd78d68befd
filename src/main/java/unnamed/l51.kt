/*
 * The scope of a produced state: its value plus a coroutine scope.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope

typealias l51 = ProduceStateScope<Any?>
