/*
 * A lifecycle state (RESUMED, STARTED, ...).
 */
package unnamed

import androidx.lifecycle.Lifecycle

typealias wk0 = Lifecycle.State
