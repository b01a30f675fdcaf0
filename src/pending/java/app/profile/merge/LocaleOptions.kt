package app.profile.merge

import app.autocomplete.AutoCompleteAdapter.SuggestionItem
import app.formfields.ProfileEditorValidator
import app.formfields.SelectField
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
        locales.find { locale -> locale.country == country.code }?.let { locale ->
            add(locale.iso3Country)
            add(locale.displayCountry)
        }
    }

    SuggestionItem(country, key, items.toList())
}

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
