package text

import app.model3.CountryEntity
import app.model3.StateEntity
import java.util.Locale

/** The country name in title case, keeping the spelling of words such as "of", "and" or "McDonald". */
fun CountryEntity.toTitleCase(): String = name.toTitleCase(CountryEntity.wordOverrides)

/** The state name in title case. */
fun StateEntity.toTitleCase(): String = name.toTitleCase(emptyMap())

private fun String.toTitleCase(wordOverrides: Map<String, String>): String =
    lowercase(Locale.getDefault()).split(" ").mapIndexed { index, word ->
        val override = wordOverrides[word]
        when {
            override != null && index > 0 -> override
            override != null -> override.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            else -> word.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
    }.joinToString(" ")
