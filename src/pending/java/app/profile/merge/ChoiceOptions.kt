package app.profile.merge

import app.autocomplete.AutoCompleteAdapter.SuggestionItem
import app.formfields.ProfileEditorValidator
import app.formfields.SelectField
import app.formfields.ValidationState
import app.model3.GenderOptionEntity

fun List<GenderOptionEntity>.toOptions() = map { item ->
    SuggestionItem(item, item.name, listOf(item.name))
}

fun ValidationState<GenderOptionEntity>.toChoiceField(
    required: Boolean,
    options: List<GenderOptionEntity>,
    notApplicableText: String,
    errorMapper: (ProfileEditorValidator.ValidationTarget) -> String?
) = SelectField<GenderOptionEntity>(
    singleLine = required,
    required = required,
    inputState = ifValidated(errorMapper),
    selected = valueOrNull(),
    text = valueOrNull()?.name,
    expanded = false,
    options = options.toOptions(),
    empty = notApplicableText.takeIf { options.isEmpty() }
)
