/*
 * What the connection card's status line and connect button read: the connection status as
 * Compose state.
 */
package unnamed

import androidx.compose.runtime.State

class DataSourceHolder(@JvmField val status: State<ConnectionStatus>)
