/*
 * Shared semantics property keys: the library's TestTagsAsResourceId and AccessibilityClassName.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesAndroid;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class AccessibilityFlags {
    public static final SemanticsPropertyKey testTagsAsResourceId = SemanticsPropertiesAndroid.INSTANCE.getTestTagsAsResourceId();
    public static final SemanticsPropertyKey accessibilityClassName = SemanticsPropertiesAndroid.INSTANCE.getAccessibilityClassName();
}
