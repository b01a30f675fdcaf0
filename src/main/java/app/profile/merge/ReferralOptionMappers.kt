/*
 * Turns referral types into autocomplete suggestions and builds the referral select field from its
 * validation state, with all options offered as suggestions.
 */
package app.profile.merge

import app.autocomplete.AutoCompleteAdapter
import app.formfields.AutoCompleteFieldView
import app.formfields.ProfileEditorValidator
import app.formfields.ValidationState
import app.model3.ReferralType

/**
 * Each suggestion uses the referral's label both as its shown text and as its only match term.
 */
fun List<ReferralType>.toOptions(): List<AutoCompleteAdapter.SuggestionItem<ReferralType>> =
    map { referral ->
        AutoCompleteAdapter.SuggestionItem(referral, referral.label, listOf(referral.label))
    }

/**
 * Visibility and enablement both follow required, so a field not required is hidden and disabled;
 * the shown text is the selected referral's label, or null when nothing is chosen.
 */
fun ValidationState<ReferralType>.toSelectField(
    required: Boolean,
    options: List<ReferralType>,
    errorMapper: (ProfileEditorValidator.ValidationTarget) -> String?,
): AutoCompleteFieldView<ReferralType> = AutoCompleteFieldView(
    isVisible = required,
    isEnabled = required,
    error = ifValidated(errorMapper),
    entity = valueOrNull(),
    displayValue = valueOrNull()?.label,
    false,
    items = options.toOptions(),
    helperText = null,
)
