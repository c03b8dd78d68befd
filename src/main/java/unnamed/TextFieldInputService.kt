/*
 * A value a text field's collector (li) captures.
 */
package unnamed

interface TextFieldInputService
