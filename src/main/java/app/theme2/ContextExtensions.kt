/*
 * Context extensions for theming and language: tinting drawables, reading colour and font values
 * from the current theme, and building a context set to the language stored in default shared
 * preferences. Theme lookups resolve an attribute through the theme, following references.
 * withAppLanguage also sets the process-wide default Locale, so later Locale.getDefault() calls
 * see the chosen language.
 */
package app.theme2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.preference.PreferenceManager

import com.weldaza.horizonfitnesscenter.R

import app.locale.parseLocale
import timber.log.Timber

import java.util.Locale

fun Context.getTintedDrawable(@ColorInt color: Int, @DrawableRes drawableRes: Int): Drawable? {
    return AppCompatResources.getDrawable(this, drawableRes)?.apply {
        DrawableCompat.setTint(this, color)
    }
}

fun Context.withAppLanguage(): Context {
    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
    val langKey = getString(R.string.preference_key_language)
    val selectedLang = sharedPrefs.getString(langKey, "")
    Timber.d("Language selected: %s", selectedLang)

    val config = Configuration()
    val locale = selectedLang.parseLocale()
    Locale.setDefault(locale)
    // API 24 and later take a LocaleList; older versions set the deprecated single locale field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.setLocales(LocaleList(locale))
    } else {
        @Suppress("DEPRECATION")
        config.locale = locale
    }
    // Returns a new context with the locale override; the receiver's own configuration is not
    // changed.
    return createConfigurationContext(config)
}

@ColorInt
fun Context.getThemeColor(@AttrRes colorAttribute: Int): Int {
    val value = TypedValue()
    // The boolean result is ignored, so an unresolved attribute returns the TypedValue's default
    // data.
    theme.resolveAttribute(colorAttribute, value, true)
    return value.data
}

@FontRes
private fun Context.getThemeFontResource(fontAttribute: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(fontAttribute, value, true)
    return value.resourceId
}

fun Context.getLightFont(): Typeface? {
    // Any failure while loading the font returns null instead of throwing.
    return try {
        ResourcesCompat.getFont(this, getThemeFontResource(R.attr.appFontFamilyLight))
    } catch (ex: Exception) {
        null
    }
}
