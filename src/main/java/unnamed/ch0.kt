/*
 * A layout direction, as the measure scopes and deferred actions pass it on.
 */
package unnamed

interface ch0 {
    companion object {
        /** Left to right. */
        @JvmField
        val Ltr: ch0 = Direction("Ltr")

        /** Right to left. */
        @JvmField
        val Rtl: ch0 = Direction("Rtl")
    }

    private class Direction(private val name: String) : ch0 {
        override fun toString() = name
    }
}
