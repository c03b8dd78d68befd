/*
 * A flow of values, as collected by CrossAxisAlignment.collectLatest.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

typealias o31 = Flow<Any?>
