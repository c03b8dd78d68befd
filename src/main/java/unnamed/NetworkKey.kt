/*
 * A pair of two values (a network and its capabilities, a network key and its direct flag, two
 * byte counters).
 */
package unnamed

data class NetworkKey<out A, out B>(@JvmField val first: A, @JvmField val second: B)
