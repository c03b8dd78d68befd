/*
 * Colours of the location rows: accent (the brand's primary) for the selected or focused row's
 * icons, muted for secondary text and icons.
 */
package unnamed;

public final class Palette {
    public static final long accent = BrandColors.PRIMARY;
    public static final long muted = Colors.MUTED;

    private Palette() {
    }
}
