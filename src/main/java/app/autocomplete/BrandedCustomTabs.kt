/*
 * Builds Custom Tabs intents styled from one theme: the brand theme goes on first from a themed
 * context, then the caller's block adjusts the builder before build.
 */
package app.autocomplete

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabsIntent
import com.weldaza.horizonfitnesscenter.R
import app.customtabs.applyBrandTheme

class BrandedCustomTabs(
    appContext: Context,
    @StyleRes themeResId: Int = R.style.FitnessBmaTheme,
) {
    /**
     * Wrapping the context once means every configure call reads attributes from the same theme.
     */
    private val themedContext = ContextThemeWrapper(appContext, themeResId)

    fun configure(
        builder: CustomTabsIntent.Builder.() -> Unit = {},
    ): CustomTabsIntent {
        val tabsBuilder = CustomTabsIntent.Builder()
            .applyBrandTheme(themedContext)

        // Runs after applyBrandTheme, so settings made in the block are applied last.
        builder(tabsBuilder)

        return tabsBuilder.build()
    }
}
