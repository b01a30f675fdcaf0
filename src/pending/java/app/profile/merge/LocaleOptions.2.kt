package app.profile.merge

import app.formfields.ProfileEditorValidator
import app.formfields.SelectField
import app.formfields.ValidationState
import app.model3.CountryEntity
import text.toTitleCase

fun ValidationState<CountryEntity>.toSelectField(
    required: Boolean,
    options: List<CountryEntity>,
    errorMapper: (ProfileEditorValidator.ValidationTarget) -> String?
) = SelectField<CountryEntity>(
    singleLine = required,
    required = required,
    inputState = ifValidated(errorMapper),
    selected = valueOrNull(),
    text = valueOrNull()?.toTitleCase(),
    expanded = false,
    options = options.toLocaleOptions(),
    empty = null
)
