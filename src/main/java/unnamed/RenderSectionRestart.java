/*
 * Restarts a text field with the same arguments when its recompose scope is invalidated.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds every argument of one TextInputs.renderSection call so that the composition runtime can
 * run it again when its recompose scope is invalidated. invoke replays the stored arguments with
 * the composer it is handed and returns Unit. The Integer the runtime passes is ignored, and the
 * change flags come from the stored value instead.
 */
public final class RenderSectionRestart implements Function2<Composer, Integer, Unit> {
    private final String value;
    private final Invokable onValueChange;
    private final Modifier modifier;
    private final boolean enabled;
    private final TextStyleSpec style;
    private final InputOptions options;
    private final KeyboardActions actions;
    private final boolean singleLine;
    private final int maxLines;
    private final int minLines;
    private final VisualTransformation transform;
    private final Invokable onLayout;
    private final MutableInteractionSource interactions;
    private final Brush cursor;
    private final Function3 decoration;
    /**
     * The caller's change flags from the first call; invoke derives fresh flags from them on each
     * restart.
     */
    private final int changed;

    /**
     * Stores each argument as given, with no copy or check, so a null passed here reaches
     * renderSection as it is.
     */
    public RenderSectionRestart(String value, Invokable onValueChange, Modifier modifier, boolean enabled, TextStyleSpec style, InputOptions options,
            KeyboardActions actions, boolean singleLine, int maxLines, int minLines, VisualTransformation transform, Invokable onLayout,
            MutableInteractionSource interactions, Brush cursor, Function3 decoration, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.options = options;
        this.actions = actions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.transform = transform;
        this.onLayout = onLayout;
        this.interactions = interactions;
        this.cursor = cursor;
        this.decoration = decoration;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting bit 0 with changed | 1 forces the restarted call to recompose rather than skip,
        // and updateChangedFlags rewrites the per-argument bits into the form a restarted call
        // expects.
        TextInputs.renderSection(value, onValueChange, modifier, enabled, style, options, actions, singleLine, maxLines, minLines, transform, onLayout, interactions, cursor,
                decoration, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
