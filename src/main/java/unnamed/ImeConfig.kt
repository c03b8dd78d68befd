/*
 * The keyboard (IME) options of a text field: the real ImeOptions, from the values of keyboard
 * type and IME action (capitalization 0 is none).
 */
package unnamed

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * The codes become Compose's ImeOptions once, when constructed; capitalization 0 gives None and
 * any other value gives Unspecified, so no code here asks for word or sentence capitalization.
 */
class ImeConfig(singleLine: Boolean, capitalization: Int, autoCorrect: Boolean, keyboardType: Int, imeAction: Int, extras: ImeExtras?) {
    @JvmField
    val options: ImeOptions = ImeOptions(
        singleLine = singleLine,
        capitalization = if (capitalization == 0) KeyboardCapitalization.None else KeyboardCapitalization.Unspecified,
        autoCorrect = autoCorrect,
        keyboardType = when (keyboardType) {
            // Codes 1 to 9 pick the types in this order, so 6 gives Email; 0, negative values and
            // anything above 9 fall to Unspecified.
            1 -> KeyboardType.Text
            2 -> KeyboardType.Ascii
            3 -> KeyboardType.Number
            4 -> KeyboardType.Phone
            5 -> KeyboardType.Uri
            6 -> KeyboardType.Email
            7 -> KeyboardType.Password
            8 -> KeyboardType.NumberPassword
            9 -> KeyboardType.Decimal
            else -> KeyboardType.Unspecified
        },
        imeAction = when (imeAction) {
            // Here 0 means None, not unset; values outside 0 to 7, such as InputKindValue's -1,
            // fall to Unspecified.
            0 -> ImeAction.None
            1 -> ImeAction.Default
            2 -> ImeAction.Go
            3 -> ImeAction.Search
            4 -> ImeAction.Send
            5 -> ImeAction.Previous
            6 -> ImeAction.Next
            7 -> ImeAction.Done
            else -> ImeAction.Unspecified
        },
    )

    companion object {
        // Multi-line, no capitalization, autocorrect on, keyboard type 1 (Text), IME action 1
        // (Default), no extras.
        @JvmField
        val DEFAULT = ImeConfig(false, 0, true, 1, 1, null)
    }
}
