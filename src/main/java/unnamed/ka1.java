/*
 * The row scope a button's content is composed in (foundation's RowScopeInstance).
 */
package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class ka1 {
    public static final RowScopeInstance a = RowScopeInstance.INSTANCE;

    private ka1() {
    }
}
