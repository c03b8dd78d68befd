/*
 * A value the handler on1 captures.
 */
package unnamed

interface w41
