/*
 * One rule of the server ordering the sync delivers: what it ranks by (kind) and the values in
 * the order they rank.
 */
package unnamed

data class OrderingRule(@JvmField val kind: String, @JvmField val values: List<String>)
