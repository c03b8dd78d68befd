/*
 * The links of one element of an ordered set (p11): the element before it (a) and after it (b),
 * l61.endOfChain at either end.
 */
package unnamed

class am0(@JvmField val previous: Any?, @JvmField val next: Any?)
