/*
 * The connection as the connection card shows it: whether it is connecting, and the session once
 * one is up (connectedSince: when it connected, null before).
 */
package unnamed

class CardState(@JvmField val connecting: Boolean, @JvmField val session: Session?)

class Session(@JvmField val connectedSince: Long?)
