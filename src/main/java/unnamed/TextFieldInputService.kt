/*
 * A value a text field's collector (TextFieldWriteableCollector) captures.
 */
package unnamed

interface TextFieldInputService
