/*
 * The result of measuring a layout node, as a measure scope's g0 returns it.
 */
package unnamed

interface ap0
