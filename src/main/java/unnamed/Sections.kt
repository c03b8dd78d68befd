/*
 * Settings sections (StringUtils.sectionCard, UiBlocks.sectionRow): the content on a rounded
 * surface card stacked in a column, or laid out in a row; their restart is DispatchLambda
 * (kind 0 card, 1 row).
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Sections {
    @Suppress("UNCHECKED_CAST")
    private fun content(block: Function2<*, *, *>, composer: Composer) = (block as (Composer, Int) -> Any?)(composer, 0)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun card(modifier: Modifier, block: Function2<*, *, *>, composer: Composer, changed: Int) {
        // The two methods use different group keys so Compose keeps a card's and a row's slots
        // apart.
        composer.startRestartGroup(1544716106)
        composeIn(composer) {
            Surface(modifier, shape = MaterialTheme.shapes.large, color = MaterialTheme.colorScheme.surface) {
                // The card's content is padded by 16 dp, with 8 dp between stacked children.
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content(block, currentComposer) }
            }
        }
        // endRestartGroup returns null when no restart scope is needed, and then the update is
        // skipped. Otherwise the lambda keeps the modifier, block and flags so the same card can
        // be recomposed alone.
        composer.endRestartGroup()?.updateScope(DispatchLambda(modifier, block, changed, 0) as (Composer, Int) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun row(modifier: Modifier, block: Function2<*, *, *>, composer: Composer, changed: Int) {
        composer.startRestartGroup(1544716107)
        composeIn(composer) {
            // The row pads by 10 dp horizontally and 5 dp vertically, spaces children 11 dp apart
            // and centres them vertically.
            Row(modifier.padding(horizontal = 10.dp, vertical = 5.dp), horizontalArrangement = Arrangement.spacedBy(11.dp), verticalAlignment = Alignment.CenterVertically) {
                content(block, currentComposer)
            }
        }
        // This works the same way as the card's restart, but records kind 1 so the row call is the
        // one replayed.
        composer.endRestartGroup()?.updateScope(DispatchLambda(modifier, block, changed, 1) as (Composer, Int) -> Unit)
    }
}
