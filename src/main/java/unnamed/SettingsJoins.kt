/*
 * Library bases of the settings' parts: ClickableBase is foundation's ClickableNode (the
 * base of its ToggleableNode, which BooleanPreferenceItem is), taking the click as an Action and
 * the role boxed, as Java hands them; TextStyleDefaults.DEFAULT is material3's default text style,
 * the base of its type scale (AppTextStyles).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.tokens.DefaultTextStyle
import androidx.compose.ui.semantics.Role

internal abstract class ClickableBase(
    interactionSource: MutableInteractionSource?, indication: IndicationNodeFactory?, useLocalIndication: Boolean, enabled: Boolean,
    onClickLabel: String?, role: Any?, onClick: Action,
) : ClickableNode(interactionSource, indication, useLocalIndication, enabled, onClickLabel, role as Role?, { onClick.invoke() })

object TextStyleDefaults {
    @JvmField
    val DEFAULT = TextStyleSpec(DefaultTextStyle)
}
