/*
 * An action waiting to run once the app can; NONE when nothing waits.
 */
package unnamed

enum class PendingAction { NONE }
