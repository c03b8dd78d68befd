/*
 * A flow of values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

typealias n20 = Flow<Any?>
