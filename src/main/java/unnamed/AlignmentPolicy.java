/*
 * Places content of a packed size inside a packed space (width or x in the high 32 bits, height
 * or y in the low 32 bits) for a layout direction and returns the packed offset.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface AlignmentPolicy {
    long align(long size, long space, LayoutDirection layoutDirection);
}
