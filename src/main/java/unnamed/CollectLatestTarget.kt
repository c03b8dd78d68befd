/*
 * A value the handler CollectLatestHandler captures.
 */
package unnamed

interface CollectLatestTarget
