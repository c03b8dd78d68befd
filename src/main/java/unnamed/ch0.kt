/*
 * A layout direction, as the measure scopes and deferred actions pass it on.
 */
package unnamed

interface ch0
