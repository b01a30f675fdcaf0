/*
 * Title-cases a state's name: each space-separated word is lowercased, then its first character is
 * title-cased, so NEW YORK becomes New York.
 */
package text

import java.util.Locale
import app.model3.StateEntity

/**
 * A custom name formatter.
 */
internal fun StateEntity.nameTitleCase(): String {
    val delimiters = " "
    val locale = Locale.getDefault()

    return name.split(delimiters).joinToString(" ") {
        it.lowercase(locale).replaceFirstChar { char ->
            if (char.isLowerCase()) {
                char.titlecase(locale)
            } else {
                char.toString()
            }
        }
    }
}
