/*
 * Holds a selection as a start anchor, an end anchor and a flag telling whether the handles are
 * crossed, with value equality over all three fields.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection.AnchorInfo;

public final class Selection {
    public final AnchorInfo start;
    public final AnchorInfo end;
    public final boolean handlesCrossed;

    public Selection(AnchorInfo start, AnchorInfo end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    /**
     * Bit 1 of mask keeps the selection's own start and bit 2 keeps its own end; a cleared bit
     * takes the anchor passed in. Mask 1 therefore keeps the old start and takes the new end.
     * handlesCrossed always comes from the argument, whatever the mask.
     */
    public static Selection copy(Selection selection, AnchorInfo start, AnchorInfo end, boolean handlesCrossed, int mask) {
        AnchorInfo newStart = (mask & 1) != 0 ? selection.start : start;
        AnchorInfo newEnd = (mask & 2) != 0 ? selection.end : end;
        return new Selection(newStart, newEnd, handlesCrossed);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) object;
        if (!Equality.areEqual(this.start, selection.start)) {
            return false;
        }
        if (!Equality.areEqual(this.end, selection.end)) {
            return false;
        }
        return this.handlesCrossed == selection.handlesCrossed;
    }

    @Override
    public final int hashCode() {
        // start.hashCode and end.hashCode are called directly, so both anchors must be non-null to
        // hash; the fields are folded in with 31 in the order start, end, flag.
        int startHash = this.start.hashCode() * 31;
        int endHash = (this.end.hashCode() + startHash) * 31;
        return Boolean.hashCode(this.handlesCrossed) + endHash;
    }

    @Override
    public final String toString() {
        return "Selection(start=" + this.start + ", end=" + this.end + ", handlesCrossed=" + this.handlesCrossed + ')';
    }
}
