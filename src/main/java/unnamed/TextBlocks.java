/*
 * material3's Text under the name the location row uses; see TextViews.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class TextBlocks {
    private TextBlocks() {
    }

    /**
     * Forwards every argument unchanged to TextViews.text, so the mask keeps TextViews' meaning: a
     * set bit at Text's parameter position leaves that parameter at Text's default, whatever value
     * was passed for it.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        TextViews.text(text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, mask);
    }
}
