/*
 * Chooses by mode what to run: mode 0 passes a ScopedSourceBlock built from source and repository to nv.coroutineScope, mode
 * 1 passes a LatestValueBlock to CrossAxisAlignment.collectLatest, and any other mode assembles an iy from several wrappers of repository
 * before handing it to CrossAxisAlignment.collectLatest.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ActionRunner(private val source: Flow<Any?>, private val repository: ActionChannel, private val mode: Byte) {

    suspend fun run(scope: CoroutineScope) {
        if (mode.toInt() == 0) {
            CoroutineScopeBridge.coroutineScope(ScopedSourceBlock(source, repository, null, 0))
            return
        }
        if (mode.toInt() == 1) {
            CrossAxisAlignment.collectLatest(source, LatestValueBlock(repository, null))
            return
        }
        val fourRepository = ChannelLambda(repository, 0)
        val sixRepository = WrappedLambda(fourRepository, 2)
        val sixthRepository = ApplyObserverLambda(repository, 7)
        val firstRepository = ChannelKindLambda(repository, 0)
        val secondRepository = ChannelKindLambda(repository, 1)
        val firstGeneralled = ReadRecorder(firstRepository, 7)
        val i = SizedBuffer(8)
        val defaultValue = ActionDefaults.defaultValue
        val ref = ActionRef()
        val uva = AssembledActionBlock(i, ref, null, sixRepository, sixthRepository, secondRepository, firstGeneralled, null)
        CrossAxisAlignment.collectLatest(source, uva)
    }

}
