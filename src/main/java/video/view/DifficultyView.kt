/*
 * Models a video's difficulty level as a closed set of variants, each carrying a display name and
 * an ARGB color int.
 */
package video.view

import android.graphics.Color
import androidx.annotation.ColorInt

sealed class DifficultyView(val difficultyName: String, @ColorInt val difficultyColor: Int) {
    data class Beginner(val name: String, @ColorInt val color: Int) : DifficultyView(name, color)
    data class Intermediate(val name: String, @ColorInt val color: Int) : DifficultyView(name, color)
    data class Advanced(val name: String, @ColorInt val color: Int) : DifficultyView(name, color)
    data class AllLevels(val name: String, @ColorInt val color: Int) : DifficultyView(name, color)
    /**
     * Unspecified has an empty name and a fully transparent color.
     */
    object Unspecified : DifficultyView("", Color.TRANSPARENT)
}
