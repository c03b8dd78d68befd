/*
 * An Android lifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle

typealias gl0 = Lifecycle
