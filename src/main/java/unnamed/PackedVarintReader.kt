/*
 * Lazily yields each occupied slot's element from a table whose metadata packs eight one-byte slot
 * entries into each Long. The slot index is written to the shared cursor before each yield, so the
 * consumer can read an element's position.
 */
package unnamed

class PackedVarintReader(
    val table: Table,
    val cursor: Cursor,
) {
    // Yields every occupied slot of the table's grouped storage, recording the slot index in the cursor first.
    suspend fun SequenceScope<Any?>.yieldElements() {
        val words = table.set.metadata
        val lastWord = words.size - 2
        if (lastWord < 0) return
        var i = 0
        while (true) {
            var shiftWord = words[i]
            // Skip groups in which every slot is empty or deleted
            if ((shiftWord.inv() shl 7 and shiftWord and 0x8080808080808080uL.toLong()) != 0x8080808080808080uL.toLong()) {
                // Gives 8 while i is below lastWord and 7 when i equals it, because (i -
                // lastWord).inv() is negative only when the difference is zero.
                val width = 8 - ((i - lastWord).inv() ushr 31)
                for (j in 0 until width) {
                    if ((shiftWord and 0xffL) < 0x80L) {
                        // Eight slots per word, so byte 3 of word 2 is slot 19.
                        val index = (i shl 3) + j
                        cursor.current = index
                        yield(table.set.elements[index])
                    }
                    shiftWord = shiftWord shr 8
                }
                if (width != 8) return
            }
            if (i == lastWord) return
            i++
        }
    }
}
