/*
 * A measure result that passes width, height, alignment lines and rulers straight through to
 * source, and wraps child placement with bookkeeping on a SubcompositionState. In mode 0 it stores
 * index as the active count, places the children, drops precomposed slots that are no longer
 * active, and disposes from the current index. In any other mode it sets the current index, places
 * the children, and disposes from there only when no lookahead owner exists.
 */
package unnamed;

import java.util.Map;

public final class DelegatingWrapper
implements MeasureOutcome {
    public final MeasureOutcome source;
    public final int index;
    public final MeasureOutcome delegate;
    public final byte mode;
    public final SubcompositionState state;

    public DelegatingWrapper(MeasureOutcome source, SubcompositionState state, int index, MeasureOutcome delegate, byte mode) {
        this.mode = mode;
        this.state = state;
        this.index = index;
        this.delegate = delegate;
        this.source = source;
    }

    @Override
    public final Map getAlignmentLines() {
        switch (this.mode) {
            default: {
                return this.source.getAlignmentLines();
            }
        }
    }

    @Override
    public final void placeChildren() {
        byte mode = this.mode;
        MeasureOutcome delegate = this.delegate;
        int index = this.index;
        SubcompositionState state = this.state;
        switch (mode) {
            default: {
                // currentIndex is set before placing, so placement starts counting from index, and
                // disposeFrom afterwards drops whatever lies past the last slot it reached.
                state.currentIndex = index;
                delegate.placeChildren();
                // Disposal is skipped when a lookahead owner exists.
                if (state.owner.lookaheadOwner == null) {
                    state.disposeFrom(state.currentIndex);
                }
                return;
            }
            case 0: {
                // activeCount is set before placement so the staleness test in the loop below uses
                // this pass's count.
                state.activeCount = index;
                delegate.placeChildren();
                IndexedSet activeSlots = state.activeSlots;
                SlotMap pending = state.precomposedSlots;
                // The metadata holds one byte per slot, eight slots to a long; a byte below 128
                // marks an occupied slot.
                long[] metadata = pending.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // a group whose eight slots are all empty is skipped
                        if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                            // For group < lastGroup, ~(group - lastGroup) is non-negative and the
                            // shift gives 0, so 8 slots are scanned. At group == lastGroup it is
                            // ~0 = -1, the shift gives 1, and only 7 slots are scanned.
                            int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotsInGroup; slot++) {
                                if ((0xFFL & word) < 128L) {
                                    // The entry index is group * 8 + slot, so group 2, slot 3 is
                                    // entry 19.
                                    int entry = (group << 3) + slot;
                                    Object key = pending.keys[entry];
                                    SlotHandle handle = (SlotHandle) pending.values[entry];
                                    int position = activeSlots.indexOf(key);
                                    // A key that is missing from the active set, or found at or
                                    // past activeCount, was not used in this pass and is pruned.
                                    if (position < 0 || position >= state.activeCount) {
                                        if (position >= 0) {
                                            Object[] elements = activeSlots.elements;
                                            // The element is overwritten in place with the REMOVED
                                            // marker, so the positions of the other entries stay
                                            // the same.
                                            elements[position] = SlotMarkers.REMOVED;
                                        }
                                        // The handle is disposed only when the pool reports that
                                        // it discarded the key.
                                        if (state.slotPool.discard(key)) {
                                            handle.dispose();
                                        }
                                        // Removing the entry does not disturb the scan, because
                                        // word is a local copy of the metadata.
                                        pending.removeAt(entry);
                                    }
                                }
                                // Shifts the next slot's byte into the low position.
                                word >>= 8;
                            }
                            // A group shorter than 8 slots is the last one, so the scan ends.
                            if (slotsInGroup != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // Once stale precomposed slots are pruned, everything from the current index on is
                // disposed.
                state.disposeFrom(state.currentIndex);
                return;
            }
        }
    }

    @Override
    public final int getWidth() {
        switch (this.mode) {
            default: {
                return this.source.getWidth();
            }
        }
    }

    @Override
    public final UnaryFunction getRulers() {
        switch (this.mode) {
            default: {
                return this.source.getRulers();
            }
        }
    }

    @Override
    public final int getHeight() {
        switch (this.mode) {
            default: {
                return this.source.getHeight();
            }
        }
    }
}
