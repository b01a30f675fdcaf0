/*
 * Turns gender options into autocomplete suggestions and builds the field state for choosing one,
 * where each suggestion is searchable only by its name.
 */
package app.profile.merge

import app.autocomplete.AutoCompleteAdapter.SuggestionItem
import app.formfields.ProfileEditorValidator
import app.formfields.AutoCompleteFieldView
import app.formfields.ValidationState
import app.model3.GenderOptionEntity

fun List<GenderOptionEntity>.toOptions() = map { item ->
    SuggestionItem(item, item.name, listOf(item.name))
}

/**
 * Shown and editable only when required; helper text appears only for an empty options list.
 */
fun ValidationState<GenderOptionEntity>.toChoiceField(
    required: Boolean,
    options: List<GenderOptionEntity>,
    notApplicableText: String,
    errorMapper: (ProfileEditorValidator.ValidationTarget) -> String?
) = AutoCompleteFieldView<GenderOptionEntity>(
    isVisible = required,
    isEnabled = required,
    error = ifValidated(errorMapper),
    entity = valueOrNull(),
    displayValue = valueOrNull()?.name,
    loading = false,
    items = options.toOptions(),
    helperText = notApplicableText.takeIf { options.isEmpty() }
)
