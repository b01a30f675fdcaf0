/*
 * Rank display data where belt colour, title and badge colour may each be null, while text colour
 * defaults to black.
 */
package progress.model

import androidx.compose.ui.graphics.Color

data class RankViewState(
    val beltColor: Color? = null,
    val rankTitle: String? = null,
    val textColor: Color = Color.Black,
    val badgeColor: Color? = null
)
