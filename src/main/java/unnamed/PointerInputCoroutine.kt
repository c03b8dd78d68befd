/*
 * Implements three suspend lambdas in one SuspendLambda class, chosen by caseIndex: a proxy reset
 * on a ProxyConnectModel, a frame loop on a FrameLoopNode, and a call of a PointerInputNode's
 * handler. invoke builds a fresh instance through createCopy with the same case and argument, then drives
 * its invokeSuspend. The label field records where a suspended body resumes.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class PointerInputCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started; each case sets a higher value before any call that may suspend.
     */
    var label: Byte = 0
    val caseIndex: Byte
    val arg: Any?

    constructor(arg: Any?, completion: Continuation<Any?>?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        this.arg = arg
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<Any?>
        return when (caseIndex.toInt()) {
            0 -> {
                (this.createCopy(completion, scope) as PointerInputCoroutine).invokeSuspend(Unit)
            }
            1 -> {
                (this.createCopy(completion, scope) as PointerInputCoroutine).invokeSuspend(Unit)
                // Case 1 always reports COROUTINE_SUSPENDED to its caller, which matches its body:
                // that loop is left only by COROUTINE_SUSPENDED
            }
            else -> {
                (this.createCopy(completion, scope) as PointerInputCoroutine).invokeSuspend(Unit)
            }
        }
    }

    /**
     * The scope argument is ignored; only arg and the new completion are carried over.
     */
    public override fun createCopy(continuation: Continuation<Any?>, scope: Any?): Continuation<Any?> {
        when (caseIndex.toInt()) {
            0 -> {
                val model = this.arg as ProxyConnectModel
                return PointerInputCoroutine(model, continuation, 0.toByte())
            }
            1 -> {
                val node = this.arg as FrameLoopNode
                return PointerInputCoroutine(node, continuation, 1.toByte())
            }
            else -> {
                val node = this.arg as SuspendingPointerInputModifierNode
                return PointerInputCoroutine(node, continuation, 2.toByte())
            }
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            // Runs RepositoryCoroutine on DefaultIoScheduler (label 1), resets result to
            // IdleResult, and runs ProxyStateCoroutine (label 2). It then resets uiState and
            // empties inputText. Resuming at label 2 jumps straight to those last two updates.
            0 -> {
                val model = this.arg as ProxyConnectModel
                val state = label.toInt()
                if (state != 2) {
                    if (state == 0) {
                        ResultKt.throwOnFailure(result)
                        val repository = model.repository
                        label = 1
                        if (Builders.withContext(DefaultIoScheduler, RepositoryCoroutine(repository, null, 1.toByte()), this) === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // IdleResult is published between the two IO steps, so observers see it before
                    // ProxyStateCoroutine runs.
                    model.result.updateState(null, IdleResult)
                    label = 2
                    if (Builders.withContext(DefaultIoScheduler, ProxyStateCoroutine(model, null, 1.toByte()), this) === suspended) {
                        return suspended
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                }
                model.uiState.updateState(null, UiState(null, 15))
                model.inputText.updateState(null, "")
                return Unit
            }
            1 -> {
                // Label 2 means a frame arrived, so the pending callback is dispatched on resume;
                // label 1 means the signal arrived, and the loop continues directly.
                val node = this.arg as FrameLoopNode
                val state = label.toInt()
                if (state != 1) {
                    if (state == 2) {
                        ResultKt.throwOnFailure(result)
                        val callback = node.pendingCallback
                        if (callback != null) {
                            (callback as FrameCallbackImpl).dispatch()
                        }
                    } else if (state == 0) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A null signal skips the wait.
                    val signal = node.signal
                    if (signal != null) {
                        label = 1
                        if (signal.await(this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                }
                // Runs until suspended: waits for a frame while a callback is pending, then for the next signal.
                while (true) {
                    if (node.pendingCallback != null) {
                        val frameLambda = FrameLambda(28.toByte())
                        label = 2
                        val context = this.context
                        // withFrame resumes this instance at label 2, where the callback is
                        // dispatched. When withFrame returns without suspending, the callback is
                        // dispatched here instead.
                        if (FrameClocks.get(context).withFrame(FrameCallbackAdapter(frameLambda, 1.toByte()), this) === suspended) {
                            break
                        }
                        val callback = node.pendingCallback
                        if (callback != null) {
                            (callback as FrameCallbackImpl).dispatch()
                        }
                    }
                    val signal = node.signal
                    if (signal != null) {
                        label = 1
                        if (signal.await(this) === suspended) {
                            break
                        }
                    }
                }
                return suspended
            }
            else -> {
                // Calls the node's pointerInputEventHandler with the node as receiver, after
                // setting label to 2. A resume at label 1 or 2 just returns Unit.
                val node = this.arg as SuspendingPointerInputModifierNode
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    return Unit
                }
                ResultKt.throwOnFailure(result)
                val handler: PointerInputEventHandler = node.pointerInputEventHandler
                label = 2
                if (handler.invoke(node, this) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }
}
