/*
 * The recomposer's state, ShutDown first.
 */
package unnamed

import androidx.compose.runtime.Recomposer

typealias u61 = Recomposer.State
