/*
 * The frame clock a recomposer runs on.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock

typealias f9 = MonotonicFrameClock
