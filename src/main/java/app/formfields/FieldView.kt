/*
 * Read-only state that a form field exposes: visibility, enabled flag, optional error and display
 * value.
 */
package app.formfields

interface FieldView<T, V> {
    val isVisible: Boolean
    val isEnabled: Boolean
    val error: String?
    val displayValue: V
}
