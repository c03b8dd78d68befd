/*
 * The collector a text field's writable-state flow goes to (state LegacyTextFieldState and three captured values).
 * Its library body reads text field internals this copy lacks; nothing runs it.
 */
package unnamed

import androidx.compose.ui.text.input.ImeOptions
import kotlinx.coroutines.flow.FlowCollector

class TextFieldWriteableCollector(
    @JvmField val state: LegacyTextFieldState,
    @JvmField val textInputService: TextFieldInputService,
    @JvmField val manager: TextFieldCollectorValue,
    @JvmField val imeOptions: ImeOptions,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}
