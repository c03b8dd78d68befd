/*
 * A shared flow's subscription count.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface SourceOwner : StateFlow<Any?>
