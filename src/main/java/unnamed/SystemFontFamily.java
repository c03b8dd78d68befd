/*
 * Base of the system font families (DefaultFontFamily). The library's own SystemFontFamily is
 * sealed and its constructor is synthetic, so a Java class cannot extend it.
 */
package unnamed;

public abstract class SystemFontFamily {
}
