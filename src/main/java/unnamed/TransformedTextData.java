/*
 * An immutable pair of annotated text and the offset map that goes with it, compared and hashed by
 * both values.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;

public final class TransformedTextData {
    public final AnnotatedString text;
    public final OffsetMapping offsetMapping;

    public TransformedTextData(AnnotatedString text, OffsetMapping offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TransformedTextData) {
                TransformedTextData that = (TransformedTextData) other;
                // The offset maps are compared with equals called on this side, so a null
                // offsetMapping here throws instead of returning false.
                return StringUtils.areEqual(this.text, that.text) && this.offsetMapping.equals(that.offsetMapping);
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int textHash = this.text.hashCode();
        // Both fields must be non-null here; the text hash is scaled by 31 and the map hash is
        // added.
        return textHash * 31 + this.offsetMapping.hashCode();
    }

    public String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ')';
    }
}
