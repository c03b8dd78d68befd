/*
 * A Compose mutable state holding one value.
 */
package unnamed

import androidx.compose.runtime.MutableState

typealias wr0 = MutableState<Any?>
