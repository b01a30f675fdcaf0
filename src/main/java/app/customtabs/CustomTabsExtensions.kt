/*
 * Extends a Custom Tabs intent builder so the toolbar uses the brand color resolved from the
 * context's theme, shows the page title, and returns the same builder for chaining.
 */
package app.customtabs

import android.content.Context
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.theme2.getThemeColor
import com.weldaza.horizonfitnesscenter.R

fun CustomTabsIntent.Builder.applyBrandTheme(context: Context): CustomTabsIntent.Builder {
    val colorParams: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder().apply {
        setToolbarColor(context.getThemeColor(R.attr.brandColor))
    }.build()
    this.setDefaultColorSchemeParams(colorParams)
    this.setShowTitle(true)
    return this
}
