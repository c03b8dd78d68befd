/*
 * A screen state with its details (none by default).
 */
package unnamed

class UiState(@JvmField val details: Any? = null)
