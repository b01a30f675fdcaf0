/*
 * Maps state entities to autocomplete suggestions, each with a title-cased label plus its name and
 * code, and builds a select field from a validation state whose enablement and helper text depend
 * on the required flag and the option count.
 */
package app.profile.merge

import app.autocomplete.AutoCompleteAdapter
import app.formfields.AutoCompleteFieldView
import app.formfields.ProfileEditorValidator
import app.formfields.ValidationState
import app.model3.StateEntity
import text.toTitleCase

fun List<StateEntity>.toOptions(): List<AutoCompleteAdapter.SuggestionItem<StateEntity>> =
    map { state ->
        AutoCompleteAdapter.SuggestionItem(state, state.toTitleCase(), listOf(state.name, state.code))
    }

/**
 * With an empty option list the field is disabled and shows notApplicableText as helper text; with
 * options it is enabled only when required.
 */
fun ValidationState<StateEntity>.toSelectField(
    required: Boolean,
    options: List<StateEntity>,
    notApplicableText: String,
    errorMapper: (ProfileEditorValidator.ValidationTarget) -> String?,
): AutoCompleteFieldView<StateEntity> = AutoCompleteFieldView(
    isVisible = required,
    isEnabled = required && options.isNotEmpty(),
    error = ifValidated(errorMapper),
    entity = valueOrNull(),
    displayValue = valueOrNull()?.toTitleCase(),
    false,
    items = options.toOptions(),
    helperText = notApplicableText.takeIf { options.isEmpty() }
)
