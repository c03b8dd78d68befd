/*
 * A modifier node (Compose UI's Modifier.Node), as the copied layout and draw nodes extend it.
 */
package unnamed

import androidx.compose.ui.Modifier

abstract class pp0 : Modifier.Node()
