/*
 * Arrangements of the subscription card's layouts: a for rows (start), b for columns (top).
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public final class kb {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical b = Arrangement.INSTANCE.getTop();

    private kb() {
    }
}
