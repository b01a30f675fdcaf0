/*
 * Holds a string field's visibility, enabled state, error text, shown value and raw entity string.
 */
package app.formfields

data class StringFieldView(
    override val isVisible: Boolean,
    override val isEnabled: Boolean,
    override val error: String?,
    override val displayValue: String?,
    val entity: String?,
) : FieldView<String, String?>
