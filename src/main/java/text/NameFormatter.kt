/*
 * Title-cases a country's name word by word and swaps in replacements for words listed in
 * wordOverrides.
 */
package text

import java.util.Locale
import app.model3.CountryEntity

/**
 * A custom name formatter.
 * Words found in [CountryEntity.wordOverrides] are replaced by their override.
 */
fun CountryEntity.nameTitleCase(): String {
    val delimiters = " "
    val locale = Locale.getDefault()

    // Splits only on single spaces, so doubled spaces leave empty words that are kept. For
    // example, UNITED STATES becomes United States unless a lowercased word is an override key.
    return name.split(delimiters).joinToString(" ") {
        when {
            it.lowercase(locale) in CountryEntity.wordOverrides -> {
                // Overrides are looked up by the word lowercased in the device's default locale.
                CountryEntity.wordOverrides[it.lowercase(locale)] ?: ""
            }

            else -> it.lowercase(locale).replaceFirstChar { char ->
                if (char.isLowerCase()) {
                    char.titlecase(locale)
                } else {
                    char.toString()
                }
            }
        }
    }
}
