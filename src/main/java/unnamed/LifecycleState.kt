/*
 * A lifecycle state (Lifecycle.State).
 */
package unnamed

import androidx.lifecycle.Lifecycle

typealias LifecycleState = Lifecycle.State
