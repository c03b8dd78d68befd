/*
 * Sorts four servers with LocationLambda kind 1 over a country rule and a rating rule. The country
 * rule puts NL before DE, and DE before any unlisted country. The tie between the two DE servers
 * goes to the rating rule, which puts c (0.9) before a (0.5), and b in FR lands last.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** The location list's order: LocationLambda kind 1 over the server-ordering rules. */
class ServerOrderingComparatorTest {
    @Test
    fun firstRuleThatDecidesWinsAndUnnamedValuesComeLast() {
        val rules = arrayListOf(OrderingRule("country", listOf("NL", "DE")), OrderingRule("rating", emptyList()))
        val ordering = ServerOrdering("r1", rules, mapOf("a" to 0.5, "c" to 0.9))
        val comparator = LocationLambda(rules, false, emptyMap<String, Int>(), ordering, 1.toByte())
        val servers = listOf(
            ConfigSource("a", "Frankfurt", countryCode = "DE"),
            ConfigSource("b", "Paris", countryCode = "FR"),
            ConfigSource("c", "Berlin", countryCode = "DE"),
            ConfigSource("d", "Amsterdam", countryCode = "NL"),
        )
        // render returns an untyped value, so it is cast to the Int a comparator needs.
        val sorted = servers.sortedWith { left, right -> comparator.render(left, right) as Int }
        assertEquals(listOf("d", "c", "a", "b"), sorted.map { it.id })
    }
}
