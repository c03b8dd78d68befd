/*
 * Calls the hand-written coroutines and flows make on short-named library classes, joined to the
 * real kotlinx.coroutines and Kotlin functions.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

/** Channel(capacity); mask bits 2 and 4 leave the overflow policy and the undelivered handler at their defaults. */
@Suppress("UNUSED_PARAMETER")
fun CoroutineBuilders.c(capacity: Int, mask: Int, onUndelivered: Any?): Channel<Any?> = Channel(capacity)

/** Whether two values are equal (the test distinctUntilChanged and snapshotFlow use). */
fun CrossAxisAlignment.Companion.t(a: Any?, b: Any?): Boolean = a == b
