/*
 * Turns a Difficulty into the DifficultyView shown for a video. The subtype is chosen by the
 * difficulty's string id, and each known subtype gets its name together with a color read from the
 * matching theme attribute of the given Context.
 */
package app.video

import android.content.Context
import app.theme2.getThemeColor
import app.fenrarex.model.Difficulty
import com.weldaza.horizonfitnesscenter.R
import video.view.DifficultyView

fun Difficulty.toDifficulty(context: Context): DifficultyView {
    // Ids must match exactly and are case-sensitive, so an id such as "Beginner" or "ALL_LEVELS"
    // falls through to else.
    return when (id) {
        "all_levels" -> {
            DifficultyView.AllLevels(
                name = name,
                color = context.getThemeColor(
                    R.attr.videoDifficultyAllLevels
                )
            )
        }
        "beginner" -> {
            DifficultyView.Beginner(
                name = name,
                color = context.getThemeColor(
                    R.attr.videoDifficultyBeginner
                )
            )
        }
        "intermediate" -> {
            DifficultyView.Intermediate(
                name = name,
                color = context.getThemeColor(
                    R.attr.videoDifficultyIntermediate
                )
            )
        }
        "advanced" -> {
            DifficultyView.Advanced(
                name = name,
                color = context.getThemeColor(
                    R.attr.videoDifficultyAdvanced
                )
            )
        }
        else -> {
            // Unspecified is built without a name or color, so an unknown id drops the
            // difficulty's name and uses no theme color.
            DifficultyView.Unspecified
        }
    }
}
