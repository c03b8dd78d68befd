/*
 * material3's Text under the name the subscription card uses; see TextViews.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class yq1 {
    private yq1() {
    }

    public static void b(String text, Modifier modifier, long color, long fontSize, long letterSpacing, yn1 textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        TextViews.text(text, modifier, color, fontSize, letterSpacing, textAlign == null ? null : new TextAlign(textAlign.value), lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, mask);
    }
}
