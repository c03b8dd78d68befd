/*
 * Kind 24, the commands of a lazily started shared flow: start once the first subscriber comes.
 */
package unnamed

import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first

class CoroutineStateMachine(private val subscriptionCount: SourceOwner, completion: Any?, private val kind: Byte) : suspend (CollectorScope) -> Unit {
    override suspend fun invoke(scope: CollectorScope) {
        subscriptionCount.first { (it as Int) > 0 }
        scope.emit(SharingCommand.START)
    }
}
