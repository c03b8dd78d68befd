/*
 * Chooses by mode what to run: mode 0 passes a ScopedSourceBlock built from source and repository to CoroutineScopeBridge.coroutineScope, mode
 * 1 passes a LatestValueBlock to CrossAxisAlignment.collectLatest, and any other mode assembles an AssembledActionBlock from several wrappers of repository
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
        val channelLambda = ChannelLambda(repository, 0)
        val wrapped = WrappedLambda(channelLambda, 2)
        val applyObserver = ApplyObserverLambda(repository, 7)
        val recordedKindLambda = ChannelKindLambda(repository, 0)
        val kindLambda = ChannelKindLambda(repository, 1)
        val readRecorder = ReadRecorder(recordedKindLambda, 7)
        val buffer = SizedBuffer(8)
        val ref = ActionRef()
        val block = AssembledActionBlock(buffer, ref, null, wrapped, applyObserver, kindLambda, readRecorder, null)
        CrossAxisAlignment.collectLatest(source, block)
    }

}
