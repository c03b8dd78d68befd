/*
 * Converts an animated value to its vector of floats and back.
 */
package unnamed

class SyncSpec(@JvmField val convertToVector: Invokable, @JvmField val convertFromVector: Invokable)
