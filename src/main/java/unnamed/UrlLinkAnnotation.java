/*
 * Link annotation that carries a URL and an optional style set, with value equality over both
 * fields.
 */
package unnamed;

import androidx.compose.ui.text.TextLinkStyles;

public final class UrlLinkAnnotation extends LinkAnnotationBase {
    public final String url;
    public final TextLinkStyles styles;

    public UrlLinkAnnotation(String url, TextLinkStyles styles) {
        this.url = url;
        this.styles = styles;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean equal = false;
        if (other instanceof UrlLinkAnnotation) {
            final UrlLinkAnnotation that = (UrlLinkAnnotation) other;
            // url is dereferenced directly, so it must not be null, while styles are compared
            // through StringUtils.areEqual.
            if (url.equals(that.url) && StringUtils.areEqual(styles, that.styles)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = url.hashCode() * 31;
        final TextLinkStyles styles = this.styles;
        int stylesHash;
        if (styles != null) {
            stylesHash = styles.hashCode();
        }
        else {
            stylesHash = 0;
        }
        // With null styles the result is url.hashCode() * 31 * 31. Both fields feed the hash, so
        // annotations that are equal get equal hashes.
        return (result + stylesHash) * 31;
    }

    @Override
    public final String toString() {
        return BuilderHelpers.appendWithSuffix(new StringBuilder("LinkAnnotation.Url(url="), url, ')');
    }
}
