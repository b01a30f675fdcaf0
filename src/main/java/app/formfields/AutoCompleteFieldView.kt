package app.formfields

import app.autocomplete.AutoCompleteAdapter

/**
 * @param T is type of selected data entity that is being searched and should also be displayed when selected
 * @param entity is selected value of the data type [T]
 * @param displayValue is text value displayed inside the edit view box
 * @param loading property indicates whether the auto-complete name suggestions are being loaded
 * @param items is list of auto-complete suggestion items visible in drop-down
 * @param helperText is extra text shown below the edit text input
 */
data class AutoCompleteFieldView<T>(
  override val isVisible: Boolean,
  override val isEnabled: Boolean,
  override val error: String?,
  val entity: T?,
  override val displayValue: String?,
  val loading: Boolean,
  val items: List<AutoCompleteAdapter.SuggestionItem<T>>,
  val helperText: String?
) : FieldView<T, String?>
