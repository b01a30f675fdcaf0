/*
 * Holds class counts, label and colours for one progress display, and derives the count text and
 * filled fraction from the counts.
 */
package progress.model

import androidx.compose.ui.graphics.Color

data class ClassCountViewState(
    val classCount: Int,
    val requiredClassCount: Int,
    val label: String,
    val progressColor: Color,
    val secondaryProgressColor: Color = Color(0xFFC4C4C4),
    val labelColor: Color = Color.Black
) {
    val countText: String
        get() = "$classCount / $requiredClassCount"
    /**
     * This is float division, so 3 of 12 gives 0.25; a zero required count gives Infinity, or NaN
     * when both counts are zero.
     */
    val fraction: Float
        get() = classCount.toFloat() / requiredClassCount.toFloat()
}
