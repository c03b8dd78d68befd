/*
 * Builds an authorized request for a session from its parameters.
 */
package unnamed

fun interface RequestBuilder {
    fun build(sessionId: String?, params: Map<*, *>): Any?
}
