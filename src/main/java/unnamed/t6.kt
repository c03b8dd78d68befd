/*
 * The local-to-screen mapping of a text input adapter (kk0), as a function reference.
 */
package unnamed

class t6(@JvmField val adapter: kk0)
