/*
 * Suspends while the widget manager runs its update, doing nothing else.
 */
package unnamed

suspend fun suspendableAction(widgetManager: WidgetManager) {
    widgetManager.update()
}
