/*
 * The global snapshot state as the hand-written snapshot flow reads it: h() is the current
 * snapshot; h is the list of apply observers added under the lock c; b(a) advances the global
 * snapshot so that a new observer sees no earlier changes. The observers are registered with the
 * real snapshot system by their handle (wv0).
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

object ki1 {
    /** The empty action b is given. */
    @JvmField
    val a: Any? = ew1.a

    @JvmField
    val c: Any = Any()

    @JvmField
    var h: List<Any?> = emptyList()

    /** Sends the pending apply notifications, which advances the global snapshot. */
    @JvmStatic
    fun b(action: Any?) = Snapshot.sendApplyNotifications()

    @JvmStatic
    fun h(): Snapshot = Snapshot.current
}

/** Snapshot.takeNestedSnapshot with readObserver. */
fun Snapshot.u(readObserver: h70): Snapshot = takeNestedSnapshot { readObserver.g(it) }

/** Enters the snapshot on this thread; the previous one is returned for ci1.q. */
@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
fun Snapshot.j(): Snapshot? = unsafeEnter()

fun Snapshot.c() = dispose()
