/*
 * Runs composable content in the composer a Java composable hands on (the Kotlin helpers below
 * call Compose functions whose value-class parameters Java cannot name).
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
fun composeIn(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}
