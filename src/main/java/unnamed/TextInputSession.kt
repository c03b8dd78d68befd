/*
 * Starts a platform text input session from a modifier node only when its layout node's modifier
 * locals hold nothing under sessionKey; otherwise it reports the existing session.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.PlatformTextInputModifierNode

/** Modifier local under which an already running text input session is registered. */
val sessionKey = ModifierLocalKey(DefaultLambdas.sessionDefault, 1.toByte())

/**
 * Starts a text input session for [node] with [request], unless a session is
 * already registered under [sessionKey].
 */
suspend fun establishTextInputSession(node: DelegatableNode, request: Function2<Any?, Any?, Any?>) {
    if (!node.node.isAttached) {
        Preconditions.preconditionFailed("establishTextInputSession called from an unattached node")
        return
    }
    val host = NodeUtils.requireTextInputHost(node)
    val map = NodeUtils.requireLayoutNode(node).modifierLocals as ModifierLocalMap
    val existingSession = ModifierLocalMaps.get(map, sessionKey)

    // startTextInputSession returns Nothing, so InputSessions.onExistingSession is reached only
    // when a value was found under sessionKey.
    if (existingSession == null) {
        startTextInputSession(host, request)
    }

    InputSessions.onExistingSession()
}

suspend fun startTextInputSession(host: PlatformTextInputModifierNode, block: Function2<Any?, Any?, Any?>): Nothing {
    (host as PlatformTextInputModifierNode).startInputSession(block)
}
