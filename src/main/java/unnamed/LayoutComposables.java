/*
 * Layout helpers of a popup's content: providing a composition local around content, and an alpha
 * layer (only the alpha of the call is used; the mask leaves the rest of the layer at its
 * defaults).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

import kotlin.jvm.functions.Function2;

public final class LayoutComposables {
    private LayoutComposables() {
    }

    public static void provideLocals(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    public static Modifier alphaLayer(Modifier modifier, float scale, float alpha, Object shape, int mask) {
        return AlphaKt.alpha(modifier, alpha);
    }
}
