/*
 * Defines the app's typeface and type scale, plus a preview theme that uses them. The static block
 * first collects nine font resources into fontFamily, one per weight from thin to black. It then
 * builds fifteen text styles through createTextStyle and packs them into typography. ThemePreview
 * wraps the given content in a theme made of a dark color scheme from the brand colors, a set of
 * rounded corner shapes and that typography. createTextStyle reads fontFamily, so the family must
 * exist before any style is made.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import com.raldeza.tv.R;

import java.util.Arrays;
import java.util.Objects;

public abstract class AppTypography {

    public static final TypographySet typography;
    public static final FontListFamily fontFamily;

    static {
        // Each entry pairs one font resource with the weight it is registered under, so a style
        // that asks for SEMI_BOLD resolves to the semibold file.
        FontEntry[] fonts = new FontEntry[]{
                JsonHelpers.fontEntry(R.font.urbanist_thin, Weight.THIN),
                JsonHelpers.fontEntry(R.font.urbanist_extralight, Weight.EXTRA_LIGHT),
                JsonHelpers.fontEntry(R.font.urbanist_light, Weight.LIGHT),
                JsonHelpers.fontEntry(R.font.urbanist_regular, Weight.NORMAL),
                JsonHelpers.fontEntry(R.font.urbanist_medium, Weight.MEDIUM),
                JsonHelpers.fontEntry(R.font.urbanist_semibold, Weight.SEMI_BOLD),
                JsonHelpers.fontEntry(R.font.urbanist_bold, Weight.BOLD),
                JsonHelpers.fontEntry(R.font.urbanist_extrabold, Weight.EXTRA_BOLD),
                JsonHelpers.fontEntry(R.font.urbanist_black, Weight.BLACK),
        };

        // Assigned before the styles below because createTextStyle reads this static field; moving
        // it later would give every style a null family.
        fontFamily = new FontListFamily(Objects.requireNonNull(Arrays.asList(fonts)));

        // Arguments are font size and line height in sp, then weight; for example displayLarge
        // becomes 48 sp text on a 56 sp line.
        TextStyleSpec displayLarge = createTextStyle(48, 56, Weight.BOLD);      // Bold
        TextStyleSpec displayMedium = createTextStyle(40, 48, Weight.BOLD);      // Bold
        TextStyleSpec displaySmall = createTextStyle(36, 44, Weight.BOLD);      // Bold
        TextStyleSpec headlineLarge = createTextStyle(32, 40, Weight.BOLD);      // Bold
        TextStyleSpec headlineMedium = createTextStyle(28, 36, Weight.BOLD);      // Bold
        TextStyleSpec headlineSmall = createTextStyle(24, 32, Weight.SEMI_BOLD);     // Semibold
        TextStyleSpec titleLarge = createTextStyle(20, 28, Weight.SEMI_BOLD);        // Semibold
        TextStyleSpec titleMedium = createTextStyle(18, 26, Weight.SEMI_BOLD);        // Semibold
        TextStyleSpec titleSmall = createTextStyle(16, 24, Weight.SEMI_BOLD);        // Semibold
        TextStyleSpec bodyLarge = createTextStyle(18, 28, Weight.MEDIUM);         // Medium
        TextStyleSpec bodyMedium = createTextStyle(14, 22, Weight.MEDIUM);         // Medium
        TextStyleSpec bodySmall = createTextStyle(12, 19, Weight.NORMAL);        // Regular
        TextStyleSpec labelLarge = createTextStyle(20, 26, Weight.SEMI_BOLD);            // Semibold
        TextStyleSpec labelMedium = createTextStyle(14, 20, Weight.SEMI_BOLD);            // Semibold
        TextStyleSpec labelSmall = createTextStyle(12, 16, Weight.MEDIUM);             // Medium

        // The same fifteen styles are passed twice, filling both halves of the set
        typography = new TypographySet(
                displayLarge, displayMedium, displaySmall,
                headlineLarge, headlineMedium, headlineSmall,
                titleLarge, titleMedium, titleSmall,
                bodyLarge, bodyMedium, bodySmall,
                labelLarge, labelMedium, labelSmall,
                displayLarge, displayMedium, displaySmall,
                headlineLarge, headlineMedium, headlineSmall,
                titleLarge, titleMedium, titleSmall,
                bodyLarge, bodyMedium, bodySmall,
                labelLarge, labelMedium, labelSmall
        );
    }

    public static final void ThemePreview(ContentRenderer content, Composer composer, int changed) {
        composer.startRestartGroup(2124533524);
        // Runs the body only when the change flags call for it; otherwise skipToGroupEnd keeps the
        // previous output of this group.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            long primary = BrandColors.PRIMARY;
            long onPrimary = ColorValue.WHITE;
            long secondary = BrandColors.SECONDARY;
            long onSecondary = BrandColors.ON_SECONDARY;
            long tertiary = BrandColors.TERTIARY;
            long onTertiary = BrandColors.ON_TERTIARY;
            long background = BrandColors.BACKGROUND;
            long surface = BrandColors.SURFACE;
            long surfaceVariant = BrandColors.SURFACE_VARIANT;
            long onSurface = BrandColors.ON_SURFACE;
            // The corner radii passed to ShapeSet grow from 8 to 32, and typography is the set
            // built in the static block, so edits there show up in this preview.
            ThemeProvider.theme(
                    ColorSchemes.darkScheme(primary, onPrimary, secondary, onSecondary, tertiary, onTertiary, background,
                            onTertiary, surface, surfaceVariant, BrandColors.OUTLINE, onSurface, -71819280),
                    new ShapeSet(CornerShapes.rounded(8.0F), CornerShapes.rounded(16.0F), CornerShapes.rounded(20.0F),
                            CornerShapes.rounded(32.0F), 1),
                    AppTypography.typography, content, composer, 3456);
        } else {
            composer.skipToGroupEnd();
        }

        // When a recompose scope exists, it gets a restarter that holds the same content and
        // flags, so the scope can run this function again later.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableRestarter(content, changed, (byte) 3));
        }

    }

    public static final TextStyleSpec createTextStyle(int fontSize, int lineHeight, Weight weight) {
        // Font size and line height both go through Sizes.sp, and letter spacing is fixed at zero;
        // every other field of the style is a constant, so the styles differ only in size, line
        // height and weight.
        long size = Sizes.sp(fontSize);
        long height = Sizes.sp(lineHeight);
        long letterSpacing = Sizes.sp(0);
        return new TextStyleSpec(
                0L,
                size,
                weight,
                new FontStyleValue(0),
                fontFamily,
                letterSpacing,
                0,
                height,
                16645961
        );
    }
}
