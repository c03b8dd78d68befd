/*
 * Holds the fifteen named text styles of a type scale. Each is made once in the static block by
 * copying TextStyleDefaults.DEFAULT and replacing its size, weight, font, tracking and line height
 * with the matching TypeScaleValues constants. Every copy passes the same leading 0L, the same
 * null and the same final int, so the styles differ only in those five values. The fields are
 * final and assigned only here, so the first use of any one of them runs the whole static block.
 */
package unnamed;

public abstract class AppTextStyles {
    /**
     * The display styles, from largest to smallest, read the DISPLAY_LARGE, DISPLAY_MEDIUM and
     * DISPLAY_SMALL constant groups.
     */
    public static final TextStyleSpec displayLarge;
    public static final TextStyleSpec displayMedium;
    public static final TextStyleSpec displaySmall;
    /**
     * The headline styles read the HEADLINE constant groups in the same large, medium, small
     * order.
     */
    public static final TextStyleSpec headlineLarge;
    public static final TextStyleSpec headlineMedium;
    public static final TextStyleSpec headlineSmall;
    /**
     * The title styles follow the same pattern with the TITLE groups.
     */
    public static final TextStyleSpec titleLarge;
    public static final TextStyleSpec titleMedium;
    public static final TextStyleSpec titleSmall;
    /**
     * The body styles follow the same pattern with the BODY groups.
     */
    public static final TextStyleSpec bodyLarge;
    public static final TextStyleSpec bodyMedium;
    public static final TextStyleSpec bodySmall;
    /**
     * The label styles follow the same pattern with the LABEL groups.
     */
    public static final TextStyleSpec labelLarge;
    public static final TextStyleSpec labelMedium;
    public static final TextStyleSpec labelSmall;

    static {
        // Every style starts from this one default, so anything the copies do not replace is
        // shared by all fifteen styles.
        TextStyleSpec base = TextStyleDefaults.DEFAULT;
        // Going by the names of their constants, the arguments after the base and the leading 0L
        // are size, weight, font, tracking and line height; the leading 0L, the null and the
        // trailing int are identical for every style.
        displayLarge = TextStyleSpec.copy(base, 0L, TypeScaleValues.DISPLAY_LARGE_SIZE, TypeScaleValues.DISPLAY_LARGE_WEIGHT,
                TypeScaleValues.DISPLAY_LARGE_FONT, TypeScaleValues.DISPLAY_LARGE_TRACKING,
                TypeScaleValues.DISPLAY_LARGE_LINE_HEIGHT, null, 16645977);
        // Each style reads only its own group of five constants, so changing DISPLAY_MEDIUM_SIZE,
        // for example, affects displayMedium alone.
        displayMedium = TextStyleSpec.copy(base, 0L, TypeScaleValues.DISPLAY_MEDIUM_SIZE, TypeScaleValues.DISPLAY_MEDIUM_WEIGHT,
                TypeScaleValues.DISPLAY_MEDIUM_FONT, TypeScaleValues.DISPLAY_MEDIUM_TRACKING,
                TypeScaleValues.DISPLAY_MEDIUM_LINE_HEIGHT, null, 16645977);
        displaySmall = TextStyleSpec.copy(base, 0L, TypeScaleValues.DISPLAY_SMALL_SIZE, TypeScaleValues.DISPLAY_SMALL_WEIGHT,
                TypeScaleValues.DISPLAY_SMALL_FONT, TypeScaleValues.DISPLAY_SMALL_TRACKING,
                TypeScaleValues.DISPLAY_SMALL_LINE_HEIGHT, null, 16645977);
        // The headline styles repeat the display pattern; only the constant prefix changes.
        headlineLarge = TextStyleSpec.copy(base, 0L, TypeScaleValues.HEADLINE_LARGE_SIZE, TypeScaleValues.HEADLINE_LARGE_WEIGHT,
                TypeScaleValues.HEADLINE_LARGE_FONT, TypeScaleValues.HEADLINE_LARGE_TRACKING,
                TypeScaleValues.HEADLINE_LARGE_LINE_HEIGHT, null, 16645977);
        headlineMedium = TextStyleSpec.copy(base, 0L, TypeScaleValues.HEADLINE_MEDIUM_SIZE, TypeScaleValues.HEADLINE_MEDIUM_WEIGHT,
                TypeScaleValues.HEADLINE_MEDIUM_FONT, TypeScaleValues.HEADLINE_MEDIUM_TRACKING,
                TypeScaleValues.HEADLINE_MEDIUM_LINE_HEIGHT, null, 16645977);
        headlineSmall = TextStyleSpec.copy(base, 0L, TypeScaleValues.HEADLINE_SMALL_SIZE, TypeScaleValues.HEADLINE_SMALL_WEIGHT,
                TypeScaleValues.HEADLINE_SMALL_FONT, TypeScaleValues.HEADLINE_SMALL_TRACKING,
                TypeScaleValues.HEADLINE_SMALL_LINE_HEIGHT, null, 16645977);
        // The title styles use the same six-value form with the TITLE prefix.
        titleLarge = TextStyleSpec.copy(base, 0L, TypeScaleValues.TITLE_LARGE_SIZE, TypeScaleValues.TITLE_LARGE_WEIGHT,
                TypeScaleValues.TITLE_LARGE_FONT, TypeScaleValues.TITLE_LARGE_TRACKING,
                TypeScaleValues.TITLE_LARGE_LINE_HEIGHT, null, 16645977);
        titleMedium = TextStyleSpec.copy(base, 0L, TypeScaleValues.TITLE_MEDIUM_SIZE, TypeScaleValues.TITLE_MEDIUM_WEIGHT,
                TypeScaleValues.TITLE_MEDIUM_FONT, TypeScaleValues.TITLE_MEDIUM_TRACKING,
                TypeScaleValues.TITLE_MEDIUM_LINE_HEIGHT, null, 16645977);
        titleSmall = TextStyleSpec.copy(base, 0L, TypeScaleValues.TITLE_SMALL_SIZE, TypeScaleValues.TITLE_SMALL_WEIGHT,
                TypeScaleValues.TITLE_SMALL_FONT, TypeScaleValues.TITLE_SMALL_TRACKING,
                TypeScaleValues.TITLE_SMALL_LINE_HEIGHT, null, 16645977);
        // The body styles use the same form with the BODY prefix.
        bodyLarge = TextStyleSpec.copy(base, 0L, TypeScaleValues.BODY_LARGE_SIZE, TypeScaleValues.BODY_LARGE_WEIGHT,
                TypeScaleValues.BODY_LARGE_FONT, TypeScaleValues.BODY_LARGE_TRACKING,
                TypeScaleValues.BODY_LARGE_LINE_HEIGHT, null, 16645977);
        bodyMedium = TextStyleSpec.copy(base, 0L, TypeScaleValues.BODY_MEDIUM_SIZE, TypeScaleValues.BODY_MEDIUM_WEIGHT,
                TypeScaleValues.BODY_MEDIUM_FONT, TypeScaleValues.BODY_MEDIUM_TRACKING,
                TypeScaleValues.BODY_MEDIUM_LINE_HEIGHT, null, 16645977);
        bodySmall = TextStyleSpec.copy(base, 0L, TypeScaleValues.BODY_SMALL_SIZE, TypeScaleValues.BODY_SMALL_WEIGHT,
                TypeScaleValues.BODY_SMALL_FONT, TypeScaleValues.BODY_SMALL_TRACKING,
                TypeScaleValues.BODY_SMALL_LINE_HEIGHT, null, 16645977);
        // The label styles close the scale with the LABEL prefix, in large, medium, small order
        // like every other group.
        labelLarge = TextStyleSpec.copy(base, 0L, TypeScaleValues.LABEL_LARGE_SIZE, TypeScaleValues.LABEL_LARGE_WEIGHT,
                TypeScaleValues.LABEL_LARGE_FONT, TypeScaleValues.LABEL_LARGE_TRACKING,
                TypeScaleValues.LABEL_LARGE_LINE_HEIGHT, null, 16645977);
        labelMedium = TextStyleSpec.copy(base, 0L, TypeScaleValues.LABEL_MEDIUM_SIZE, TypeScaleValues.LABEL_MEDIUM_WEIGHT,
                TypeScaleValues.LABEL_MEDIUM_FONT, TypeScaleValues.LABEL_MEDIUM_TRACKING,
                TypeScaleValues.LABEL_MEDIUM_LINE_HEIGHT, null, 16645977);
        labelSmall = TextStyleSpec.copy(base, 0L, TypeScaleValues.LABEL_SMALL_SIZE, TypeScaleValues.LABEL_SMALL_WEIGHT,
                TypeScaleValues.LABEL_SMALL_FONT, TypeScaleValues.LABEL_SMALL_TRACKING,
                TypeScaleValues.LABEL_SMALL_LINE_HEIGHT, null, 16645977);

        // The remaining styles are built but not kept
        TextStyleSpec.copy(base, 0L, TypeScaleValues.DISPLAY_LARGE_ALT_SIZE, TypeScaleValues.DISPLAY_LARGE_ALT_WEIGHT,
                TypeScaleValues.DISPLAY_LARGE_ALT_FONT, TypeScaleValues.DISPLAY_LARGE_ALT_TRACKING,
                TypeScaleValues.DISPLAY_LARGE_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.DISPLAY_MEDIUM_ALT_SIZE, TypeScaleValues.DISPLAY_MEDIUM_ALT_WEIGHT,
                TypeScaleValues.DISPLAY_MEDIUM_ALT_FONT, TypeScaleValues.DISPLAY_MEDIUM_ALT_TRACKING,
                TypeScaleValues.DISPLAY_MEDIUM_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.DISPLAY_SMALL_ALT_SIZE, TypeScaleValues.DISPLAY_SMALL_ALT_WEIGHT,
                TypeScaleValues.DISPLAY_SMALL_ALT_FONT, TypeScaleValues.DISPLAY_SMALL_ALT_TRACKING,
                TypeScaleValues.DISPLAY_SMALL_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.HEADLINE_LARGE_ALT_SIZE, TypeScaleValues.HEADLINE_LARGE_ALT_WEIGHT,
                TypeScaleValues.HEADLINE_LARGE_ALT_FONT, TypeScaleValues.HEADLINE_LARGE_ALT_TRACKING,
                TypeScaleValues.HEADLINE_LARGE_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.HEADLINE_MEDIUM_ALT_SIZE, TypeScaleValues.HEADLINE_MEDIUM_ALT_WEIGHT,
                TypeScaleValues.HEADLINE_MEDIUM_ALT_FONT, TypeScaleValues.HEADLINE_MEDIUM_ALT_TRACKING,
                TypeScaleValues.HEADLINE_MEDIUM_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.HEADLINE_SMALL_ALT_SIZE, TypeScaleValues.HEADLINE_SMALL_ALT_WEIGHT,
                TypeScaleValues.HEADLINE_SMALL_ALT_FONT, TypeScaleValues.HEADLINE_SMALL_ALT_TRACKING,
                TypeScaleValues.HEADLINE_SMALL_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.TITLE_LARGE_ALT_SIZE, TypeScaleValues.TITLE_LARGE_ALT_WEIGHT,
                TypeScaleValues.TITLE_LARGE_ALT_FONT, TypeScaleValues.TITLE_LARGE_ALT_TRACKING,
                TypeScaleValues.TITLE_LARGE_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.TITLE_MEDIUM_ALT_SIZE, TypeScaleValues.TITLE_MEDIUM_ALT_WEIGHT,
                TypeScaleValues.TITLE_MEDIUM_ALT_FONT, TypeScaleValues.TITLE_MEDIUM_ALT_TRACKING,
                TypeScaleValues.TITLE_MEDIUM_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.TITLE_SMALL_ALT_SIZE, TypeScaleValues.TITLE_SMALL_ALT_WEIGHT,
                TypeScaleValues.TITLE_SMALL_ALT_FONT, TypeScaleValues.TITLE_SMALL_ALT_TRACKING,
                TypeScaleValues.TITLE_SMALL_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.BODY_LARGE_ALT_SIZE, TypeScaleValues.BODY_LARGE_ALT_WEIGHT,
                TypeScaleValues.BODY_LARGE_ALT_FONT, TypeScaleValues.BODY_LARGE_ALT_TRACKING,
                TypeScaleValues.BODY_LARGE_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.BODY_MEDIUM_ALT_SIZE, TypeScaleValues.BODY_MEDIUM_ALT_WEIGHT,
                TypeScaleValues.BODY_MEDIUM_ALT_FONT, TypeScaleValues.BODY_MEDIUM_ALT_TRACKING,
                TypeScaleValues.BODY_MEDIUM_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.BODY_SMALL_ALT_SIZE, TypeScaleValues.BODY_SMALL_ALT_WEIGHT,
                TypeScaleValues.BODY_SMALL_ALT_FONT, TypeScaleValues.BODY_SMALL_ALT_TRACKING,
                TypeScaleValues.BODY_SMALL_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.LABEL_LARGE_ALT_SIZE, TypeScaleValues.LABEL_LARGE_ALT_WEIGHT,
                TypeScaleValues.LABEL_LARGE_ALT_FONT, TypeScaleValues.LABEL_LARGE_ALT_TRACKING,
                TypeScaleValues.LABEL_LARGE_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.LABEL_MEDIUM_ALT_SIZE, TypeScaleValues.LABEL_MEDIUM_ALT_WEIGHT,
                TypeScaleValues.LABEL_MEDIUM_ALT_FONT, TypeScaleValues.LABEL_MEDIUM_ALT_TRACKING,
                TypeScaleValues.LABEL_MEDIUM_ALT_LINE_HEIGHT, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypeScaleValues.LABEL_SMALL_ALT_SIZE, TypeScaleValues.LABEL_SMALL_ALT_WEIGHT,
                TypeScaleValues.LABEL_SMALL_ALT_FONT, TypeScaleValues.LABEL_SMALL_ALT_TRACKING,
                TypeScaleValues.LABEL_SMALL_ALT_LINE_HEIGHT, null, 16645977);
    }
}
