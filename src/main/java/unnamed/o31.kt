/*
 * A flow of values, as collected by ie0.collectLatest.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

typealias o31 = Flow<Any?>
