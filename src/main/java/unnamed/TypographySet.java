/*
 * The material typography: thirty styles, display to label and their emphasized twins.
 */
package unnamed;

import androidx.compose.material3.Typography;

public final class TypographySet {
    public final Typography typography;

    public TypographySet(TextStyleSpec... styles) {
        // Hands styles[0] to styles[29] to Typography's constructor in its parameter order, so the
        // caller's order decides which style becomes which slot. Fewer than thirty styles throws
        // ArrayIndexOutOfBoundsException, and entries past index 29 are ignored. A null entry
        // throws NullPointerException when its style is read.
        this.typography = new Typography(styles[0].style, styles[1].style, styles[2].style, styles[3].style,
                styles[4].style, styles[5].style, styles[6].style, styles[7].style, styles[8].style, styles[9].style,
                styles[10].style, styles[11].style, styles[12].style, styles[13].style, styles[14].style,
                styles[15].style, styles[16].style, styles[17].style, styles[18].style, styles[19].style,
                styles[20].style, styles[21].style, styles[22].style, styles[23].style, styles[24].style,
                styles[25].style, styles[26].style, styles[27].style, styles[28].style, styles[29].style);
    }
}
