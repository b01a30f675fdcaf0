package app.formfields

/**
 * @param displayValue is value displayed in user interface
 * @param entity is the data entity of the field
 */
data class BooleanFieldView(
  override val isVisible: Boolean,
  override val isEnabled: Boolean,
  override val error: String?,
  override val displayValue: Boolean,
  val entity: Boolean?
) : FieldView<Boolean, Boolean>
