/*
 * A system font family whose only addition is a fixed debug name.
 */
package unnamed;

public final class DefaultFontFamily extends SystemFontFamily {
    public String toString() {
        return "FontFamily.Default";
    }
}
