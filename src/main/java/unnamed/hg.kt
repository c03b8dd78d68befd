/*
 * A channel that values are received from.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

typealias hg = ReceiveChannel<Any?>
