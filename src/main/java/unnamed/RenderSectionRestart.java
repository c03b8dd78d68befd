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

public final class RenderSectionRestart implements Function2<Composer, Integer, Unit> {
    private final String s;
    private final Invokable h;
    private final Modifier modifier;
    private final boolean b;
    private final TextStyleSpec style;
    private final InputOptions options;
    private final KeyboardActions actions;
    private final boolean b1;
    private final int n;
    private final int n2;
    private final VisualTransformation transform;
    private final Invokable onLayout;
    private final MutableInteractionSource interactions;
    private final Brush cursor;
    private final Function3 decoration;
    private final int changed;

    public RenderSectionRestart(String s, Invokable h, Modifier modifier, boolean b, TextStyleSpec style, InputOptions options,
            KeyboardActions actions, boolean b1, int n, int n2, VisualTransformation transform, Invokable onLayout,
            MutableInteractionSource interactions, Brush cursor, Function3 decoration, int changed) {
        this.s = s;
        this.h = h;
        this.modifier = modifier;
        this.b = b;
        this.style = style;
        this.options = options;
        this.actions = actions;
        this.b1 = b1;
        this.n = n;
        this.n2 = n2;
        this.transform = transform;
        this.onLayout = onLayout;
        this.interactions = interactions;
        this.cursor = cursor;
        this.decoration = decoration;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        TextInputs.renderSection(s, h, modifier, b, style, options, actions, b1, n, n2, transform, onLayout, interactions, cursor,
                decoration, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
