/*
 * Maps an optional locale tag to a Locale, using the system configuration's primary locale when
 * the tag is null or empty; orDefault supplies the JVM default for a null Locale.
 */
package app.locale

import android.content.res.Resources
import android.os.Build
import java.util.Locale

fun String?.parseLocale(): Locale {
    if (isNullOrEmpty()) {
        return if (Build.VERSION.SDK_INT >= 24) {
            Resources.getSystem().configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            Resources.getSystem().configuration.locale
        }
    }

    // Only these six tags are split into language and region; any other string, such as "fr_FR",
    // is passed whole as the language.
    return when (this) {
        "de_CH" -> Locale("de", "CH")
        "pt_BR" -> Locale("pt", "BR")
        "sl_SI" -> Locale("sl", "SI")
        "zh_CN" -> Locale.SIMPLIFIED_CHINESE
        "zh_TW" -> Locale.TRADITIONAL_CHINESE
        "fr_CA" -> Locale.CANADA_FRENCH
        else -> Locale(this)
    }
}

fun Locale?.orDefault(): Locale {
    return this ?: Locale.getDefault()
}
