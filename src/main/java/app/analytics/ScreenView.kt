/*
 * Pairs a breadcrumb name with a screen id. Because the constructor is private, instances come
 * only from of, which takes both strings, or fromTitle, which derives the id from the name.
 */
package app.analytics

import app.analytics2.BreadcrumbName
import app.analytics2.BreadcrumbScreen
import java.util.Locale

data class ScreenView private constructor(
        val name: BreadcrumbName,
        val screen: BreadcrumbScreen
) {

    companion object {
        /**
         * Uses the screen string exactly as given, without changing its case or spacing.
         */
        fun of(name: String, screen: String) = ScreenView(
                BreadcrumbName(name),
                BreadcrumbScreen(screen)
        )
        // The screen id is the lower-cased, trimmed title with spaces turned into dashes.
        fun fromTitle(name: String) = ScreenView(
                BreadcrumbName(name),
                BreadcrumbScreen(
                        name.lowercase(Locale.ROOT)
                                .trim()
                                .replace(" ", "-")
                )
        )
    }

}
