/*
 * Holds both arrow descriptions and one shared colour, each with a default, so callers override
 * only what differs.
 */
package progress.model

import androidx.compose.ui.graphics.Color

data class NavigationArrowViewState(
    val leftArrowDescription: String = "Go to previous page",
    val rightArrowDescription: String = "Go to next page",
    val color: Color = Color(0xFF5A5E66)
)
