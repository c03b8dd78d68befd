/*
 * Implements six unrelated suspend lambdas in one SuspendLambda class, and caseIndex chooses which
 * body runs. Each start goes invoke, then createCopy, then invokeSuspend. createCopy builds a fresh instance that
 * carries the same case and captured arguments plus the new completion, and invokeSuspend runs
 * that instance's state machine. The label field records where a suspended body resumes, so
 * invokeSuspend must be re-entered on the same instance with the result of the last suspension.
 * firstArg is mutable because some bodies put the invoke receiver there after construction, or
 * keep a value in it across a suspension.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

// Suspend lambda shared by several call sites; caseIndex selects the body.
class MultiStateCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the current body: 0 means not started, and each case assigns its own higher
     * values just before a call that may return COROUTINE_SUSPENDED. Any value a case does not
     * expect ends in the illegal-state error.
     */
    var label: Byte = 0
    /**
     * Selects the body in invoke, createCopy and invokeSuspend. Values 0 to 4 are handled explicitly, and
     * any other value falls to the last branch, which createCopy recreates with 5.
     */
    val caseIndex: Byte
    var firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(arg0: Any?, arg1: Any?, arg2: Any?, completion: Continuation<Any?>?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        this.firstArg = arg0
        this.secondArg = arg1
        this.thirdArg = arg2
    }

    // firstArg is filled in later by the caller (cases 2 and 3) or stays unset.
    constructor(arg0: Any?, arg1: Any?, completion: Continuation<Any?>?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        this.firstArg = null
        this.secondArg = arg0
        this.thirdArg = arg1
    }

    /**
     * Treats p1 as the receiver (a CoroutineScope, or a SendChannel in case 2) and p2 as the
     * completion, then runs the copy from createCopy at once. The caller therefore gets either the body's
     * result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                val scope = p1 as CoroutineScope
                return (this.createCopy(p2 as Continuation<Any?>, scope) as MultiStateCoroutine).invokeSuspend(Unit)
            }
            1 -> {
                val scope = p1 as CoroutineScope
                return (this.createCopy(p2 as Continuation<Any?>, scope) as MultiStateCoroutine).invokeSuspend(Unit)
            }
            2 -> {
                val channel = p1 as SendChannel<Any?>
                return (this.createCopy(p2 as Continuation<Any?>, channel) as MultiStateCoroutine).invokeSuspend(Unit)
            }
            3 -> {
                val scope = p1 as CoroutineScope
                return (this.createCopy(p2 as Continuation<Any?>, scope) as MultiStateCoroutine).invokeSuspend(Unit)
            }
            4 -> {
                val scope = p1 as CoroutineScope
                return (this.createCopy(p2 as Continuation<Any?>, scope) as MultiStateCoroutine).invokeSuspend(Unit)
            }
            else -> {
                val scope = p1 as CoroutineScope
                return (this.createCopy(p2 as Continuation<Any?>, scope) as MultiStateCoroutine).invokeSuspend(Unit)
            }
        }
    }

    /**
     * Copies the captured arguments into a new instance of the same case. Only cases 2 and 3 keep
     * the scope argument, storing it in the copy's firstArg; the other cases ignore it.
     */
    public override fun createCopy(continuation: Continuation<Any?>, scope: Any?): Continuation<Any?> {
        when (caseIndex.toInt()) {
            0 -> {
                val vm = this.firstArg as ProxyConnectModel
                val keyPath = this.secondArg as String
                val uuid = this.thirdArg as String
                return MultiStateCoroutine(vm, keyPath, uuid, continuation, 0.toByte())
            }
            1 -> {
                val context = this.firstArg as CoroutineContext
                val flow = this.secondArg as Flow<Any?>
                val channel = this.thirdArg as SendChannel<Any?>
                return MultiStateCoroutine(context, flow, channel, continuation, 1.toByte())
            }
            2 -> {
                val context = this.secondArg as CoroutineContext
                val flow = this.thirdArg as Flow<Any?>
                val coroutine = MultiStateCoroutine(context, flow, continuation, 2.toByte())
                coroutine.firstArg = scope
                return coroutine
            }
            3 -> {
                val job = this.secondArg as CoroutineJob
                val block = this.thirdArg as Function2<Any?, Any?, Any?>
                val coroutine = MultiStateCoroutine(job, block, continuation, 3.toByte())
                coroutine.firstArg = scope
                return coroutine
            }
            4 -> {
                val task = this.secondArg as HookedTask
                val action = this.thirdArg as TaskAction
                return MultiStateCoroutine(task, action, continuation, 4.toByte())
            }
            else -> {
                val workerRun = this.firstArg as WorkerRun
                val worker = this.secondArg as ListenableWorker
                val progressUpdater = this.thirdArg as ForegroundUpdater
                return MultiStateCoroutine(workerRun, worker, progressUpdater, continuation, 5.toByte())
            }
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            // Connects, then refreshes. It disables enabled and runs ConnectCoroutine on
            // DefaultIoScheduler (label 1). If the repository is then active, it closes the
            // connection and runs ProxyStateCoroutine (label 2) before publishing the state's
            // details to uiState. Label 3 is the trailing refresh.
            0 -> {
                val vm = this.firstArg as ProxyConnectModel
                val state = label.toInt()
                if (state == 3) {
                    ResultKt.throwOnFailure(result)
                    return Unit
                }
                if (state != 0 && state != 1 && state != 2) {
                    Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    ResultKt.throwOnFailure(result)
                    vm.enabled.updateState(null, false)
                }
                // Buttons are re-enabled whether or not the connection attempt fails.
                try {
                    // A resume from label 1 or 2 re-enters the try, so a failure from those steps
                    // still reaches the catch that re-enables.
                    if (state == 0) {
                        val repository = vm.repository
                        label = 1
                        if (Builders.withContext(DefaultIoScheduler, ConnectCoroutine(repository, this.secondArg as String, this.thirdArg as String, null), this) === suspended) {
                            return suspended
                        }
                    } else {
                        ResultKt.throwOnFailure(result)
                    }
                    var updateUi = true
                    // Resuming from label 2 goes straight to the UI update, because the close and
                    // ProxyStateCoroutine have already run.
                    if (state != 2) {
                        if (((vm.repository.state as MutableStateFlow<Any?>).value as ProxyState).active) {
                            val repository: ProxyRepository? = vm.repository
                            if (repository != null) {
                                val connection = repository.connection as ProxyConnection?
                                if (connection != null) {
                                    ProxyConnection.close(connection)
                                }
                            }
                            label = 2
                            if (Builders.withContext(DefaultIoScheduler, ProxyStateCoroutine(vm, null, 0.toByte()), this) === suspended) {
                                return suspended
                            }
                        } else {
                            // If the repository is inactive after connecting, uiState is left
                            // untouched.
                            updateUi = false
                        }
                    }
                    if (updateUi) {
                        val uiState = UiState(((vm.repository.state as MutableStateFlow<Any?>).value as ProxyState).details, 13)
                        vm.uiState.updateState(null, uiState)
                    }
                } catch (e: Throwable) {
                    vm.enabled.updateState(null, true)
                    throw e
                }
                val repository = vm.repository
                vm.enabled.updateState(null, true)
                // The refresh runs only while the repository is active. For example, active=false
                // returns Unit right after re-enabling.
                if (!((repository.state as MutableStateFlow<Any?>).value as ProxyState).active) {
                    return Unit
                }
                label = 3
                // refresh takes this instance as its continuation, so label 3 is set first and a
                // later resume lands in the state==3 branch.
                if (ProxyRepository.refresh(repository, this, 3) !== suspended) {
                    return Unit
                }
                return suspended
            }
            // Forwards every value of the Flow in secondArg into the SendChannel in thirdArg,
            // running the collection in the CoroutineContext held in firstArg.
            1 -> {
                val channel = this.thirdArg as SendChannel<Any?>
                val flow = this.secondArg as Flow<Any?>
                val context = this.firstArg as CoroutineContext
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
                // EmptyCoroutineContext means no context switch is needed, so collection happens
                // inline with SendingCollector; any other context goes through withContext. A
                // resume at label 1 or 2 simply returns Unit.
                if (context == EmptyCoroutineContext) {
                    val collector = SendingCollector(channel, 0.toByte())
                    label = 1
                    if (flow.collect(collector, this) !== suspended) {
                        return Unit
                    }
                } else {
                    val block = ContextCollectCoroutine(flow, channel, null, 0.toByte())
                    label = 2
                    if (Builders.withContext(context, block, this) !== suspended) {
                        return Unit
                    }
                }
                return suspended
            }
            // Does the same forwarding as case 1, but the target SendChannel is the invoke
            // receiver that createCopy placed in firstArg. The collector and the block are built with their
            // own selector values.
            2 -> {
                val flow = this.thirdArg as Flow<Any?>
                val context = this.secondArg as CoroutineContext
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
                val channel = this.firstArg as SendChannel<Any?>
                if (context == EmptyCoroutineContext) {
                    val collector = SendingCollector(channel, 2.toByte())
                    label = 1
                    if (flow.collect(collector, this) !== suspended) {
                        return Unit
                    }
                } else {
                    val block = ContextCollectCoroutine(flow, channel, null, 1.toByte())
                    label = 2
                    if (Builders.withContext(context, block, this) !== suspended) {
                        return Unit
                    }
                }
                return suspended
            }
            // Waits for the CoroutineJob in secondArg to finish, then calls the Function2 in
            // thirdArg with the saved scope as its receiver.
            3 -> {
                val state = label.toInt()
                val scope: CoroutineScope
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultKt.throwOnFailure(result)
                            return Unit
                        }
                        Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = this.firstArg as CoroutineScope
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    scope = this.firstArg as CoroutineScope
                    val job = this.secondArg as CoroutineJob
                    // The scope is kept in firstArg so that the label-1 resume path can read it
                    // back after join suspends.
                    this.firstArg = scope
                    label = 1
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                }
                val block = this.thirdArg as Function2<Any?, Any?, Any?>
                // firstArg is cleared before the final call, so this instance no longer holds the
                // scope while that call runs.
                this.firstArg = null
                label = 2
                if (block.invoke(scope, this) !== suspended) {
                    return Unit
                }
                return suspended
            }
            // Runs the TaskAction between optional hooks: beforeHook at label 1, execute at label
            // 2, and afterHook at label 3 on success. On failure, the error is saved in firstArg
            // and afterHook runs at label 4. A later resume at label 4 then rethrows the saved
            // error instead of returning.
            4 -> {
                val task = this.secondArg as HookedTask
                val state = label.toInt()
                if (state == 3) {
                    ResultKt.throwOnFailure(result)
                    return Unit
                }
                if (state == 4) {
                    val error = this.firstArg as Throwable
                    ResultKt.throwOnFailure(result)
                    throw error
                }
                if (state != 0 && state != 1 && state != 2) {
                    Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    ResultKt.throwOnFailure(result)
                }
                // The after-hook runs on both the normal and the failing path.
                try {
                    if (state == 0) {
                        val before = task.beforeHook
                        if (before != null) {
                            label = 1
                            if (before.run(this) === suspended) {
                                return suspended
                            }
                        }
                    } else {
                        ResultKt.throwOnFailure(result)
                    }
                    // Resuming at label 2 means execute has already finished, so it is not called
                    // again.
                    if (state != 2) {
                        val action = this.thirdArg as TaskAction
                        label = 2
                        if (action.execute(task, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    val after = task.afterHook
                    if (after != null) {
                        this.firstArg = e
                        label = 4
                        if (after.run(this) === suspended) {
                            return suspended
                        }
                    }
                    throw e
                }
                // Without an afterHook, the body ends here with Unit.
                val after = task.afterHook ?: return Unit
                label = 3
                if (after.run(this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                // Starts the WorkerTask and awaits its future. The awaited value is the body's
                // result, both on the direct path and when resumed at label 2.
                val worker = this.secondArg as ListenableWorker
                val workerRun = this.firstArg as WorkerRun
                val spec = workerRun.spec
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultKt.throwOnFailure(result)
                            return result
                        }
                        Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val context: Context = workerRun.context
                    val progressUpdater = this.thirdArg as ForegroundUpdater
                    val taskRunner = workerRun.taskRunner
                    // label is set to 1 before the foreground step, so a suspension there resumes
                    // in the state==1 branch and continues to startWork.
                    label = 1
                    var outcome: Any? = Unit
                    // Expedited work needs a foreground step before starting on older platforms.
                    if (spec.isExpedited && Build.VERSION.SDK_INT < 31) {
                        // The foreground step runs on a dispatcher built from taskRunner's main
                        // executor. For example, SDK_INT 30 with isExpedited true takes this step,
                        // while SDK_INT 31 skips it.
                        val executor = taskRunner.mainExecutor
                        val foregroundResult = Builders.withContext(CoroutineDispatchers.from(executor), ForegroundCoroutine(worker, spec, progressUpdater, context, null), this)
                        // outcome stays Unit unless withContext suspended, so a foreground step
                        // that completes falls through to startWork.
                        if (foregroundResult === suspended) {
                            outcome = foregroundResult
                        }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                Logger.get().debug(WorkerRunner.TAG, "Starting work for " + spec.name)
                val future = worker.startWork()
                label = 2
                // await suspends through this continuation at label 2; a non-suspended return is
                // passed straight back as the body's result.
                val awaited = WorkerRunner.await(future, worker, this)
                if (awaited !== suspended) {
                    return awaited
                }
                return suspended
            }
        }
    }
}
