/*
 * A flow of values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface FlowSource : Flow<Any?>
