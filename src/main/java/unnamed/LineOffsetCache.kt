/*
 * Holds one cached horizontal position per instance, keyed by offset, boundary flag and direction.
 * The other constructor instead adds values from an OffsetProvider into the same float.
 */
package unnamed

/** Caches the last horizontal position looked up on a text layout. */
class LineOffsetCache {
    var accumulatedOffset = 0f
    var cachedKey: Int
    val source: Any

    constructor(source: TextLayout) {
        this.source = source
        // -1 never equals a key computed from a non-negative offset, so the first lookup misses.
        this.cachedKey = -1
    }

    constructor(cachedKey: Int, source: OffsetProvider) {
        this.cachedKey = cachedKey
        this.source = source
    }

    suspend fun accumulateOffset(input: Float) {
        val delta = (source as OffsetProvider).compute(input) as Number
        accumulatedOffset += delta.toFloat()
    }

    fun getHorizontalPosition(offset: Int, before: Boolean, cacheResult: Boolean, usePrimaryDirection: Boolean): Float {
        val textLayout = source as TextLayout
        // Boundary detection runs only when before is true; otherwise the non-boundary slots are
        // used.
        val isBoundary = if (before) {
            val layout = textLayout.layout
            val line = LayoutHelpers.lineForOffset(layout, offset, before)
            offset == layout.getLineStart(line) || offset == textLayout.getLineEnd(line)
        } else {
            false
        }
        // Four cache slots per offset: primary/secondary direction, at a line boundary or not.
        val key = offset * 4 + (if (isBoundary) {
            if (usePrimaryDirection) 0 else 2
        } else {
            if (usePrimaryDirection) 1 else 3
        })
        if (cachedKey == key) return accumulatedOffset

        val position = if (usePrimaryDirection) {
            textLayout.getPrimaryHorizontal(offset, before)
        } else {
            textLayout.getSecondaryHorizontal(offset, before)
        }
        // When cacheResult is false, the cache keeps its previous key and value.
        if (cacheResult) {
            cachedKey = key
            accumulatedOffset = position
        }
        return position
    }
}
