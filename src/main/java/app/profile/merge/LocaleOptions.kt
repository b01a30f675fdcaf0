/*
 * Builds country suggestions whose search terms are enriched from the platform's locales, and the
 * field state for picking a country, whose displayed text uses the same title-casing as each
 * suggestion's key.
 */
package app.profile.merge

import app.autocomplete.AutoCompleteAdapter.SuggestionItem
import app.formfields.AutoCompleteFieldView
import app.formfields.ProfileEditorValidator
import app.formfields.ValidationState
import app.model3.CountryEntity
import text.toTitleCase
import java.util.Locale

fun List<CountryEntity>.toLocaleOptions(
    locales: Array<Locale> = Locale.getAvailableLocales()
) = map { country ->
    val key = country.toTitleCase()
    val items = mutableListOf(
        country.code,
        country.name
    ).apply {
        // Only the first locale with a matching country code adds its three-letter code and
        // localized name; with no match the terms stay code and name.
        locales.find { locale -> locale.country == country.code }?.let { locale ->
            add(locale.isO3Country)
            add(locale.displayCountry)
        }
    }

    SuggestionItem(country, key, items.toList())
}

fun ValidationState<CountryEntity>.toSelectField(
    required: Boolean,
    options: List<CountryEntity>,
    errorMapper: (ProfileEditorValidator.ValidationTarget) -> String?
) = AutoCompleteFieldView<CountryEntity>(
    isVisible = required,
    isEnabled = required,
    error = ifValidated(errorMapper),
    entity = valueOrNull(),
    displayValue = valueOrNull()?.toTitleCase(),
    loading = false,
    items = options.toLocaleOptions(),
    helperText = null
)
