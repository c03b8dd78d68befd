/*
 * Compose calls for the copied composables: a float tween, the end of a text field state's input
 * session (its library body reads text field internals this copy lacks; the app never reaches it) and
 * one of the app's icons.
 */
package unnamed

object MiscComposeCalls {

    /** A float tween; mask bits 1, 2, 4 leave the duration, delay and easing at tween's defaults. */
    @JvmStatic
    fun tween(durationMillis: Int, easing: androidx.compose.animation.core.Easing, mask: Int): androidx.compose.animation.core.TweenSpec<Float> =
        androidx.compose.animation.core.tween(
            if (mask and 1 != 0) androidx.compose.animation.core.AnimationConstants.DefaultDurationMillis else durationMillis,
            0,
            if (mask and 4 != 0) androidx.compose.animation.core.FastOutSlowInEasing else easing,
        )

    @JvmStatic
    fun endInputSession(state: LegacyTextFieldState): Unit = throw UnsupportedOperationException()

    /** One of the app's icons (IconKind) in color, filling modifier's size. */
    @JvmStatic
    fun icon(icon: IconKind, modifier: androidx.compose.ui.Modifier, color: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        LocationRows.icon(icon, modifier, color, composer)
}
