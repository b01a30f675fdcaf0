package app.video

import android.content.Context
import app.theme2.getThemeColor
import app.fenrarex.model.Difficulty
import com.weldaza.horizonfitnesscenter.R
import video.view.DifficultyView

fun Difficulty.toDifficulty(context: Context): DifficultyView {
    return when (id) {
        "all_levels" -> {
            DifficultyView.AllLevels(
                title = name,
                color = getThemeColor(
                    context = context,
                    attrs = R.attr.videoDifficultyAllLevels
                )
            )
        }
        "beginner" -> {
            DifficultyView.Beginner(
                title = name,
                color = getThemeColor(
                    context = context,
                    attrs = R.attr.videoDifficultyBeginner
                )
            )
        }
        "intermediate" -> {
            DifficultyView.Intermediate(
                title = name,
                color = getThemeColor(
                    context = context,
                    attrs = R.attr.videoDifficultyIntermediate
                )
            )
        }
        "advanced" -> {
            DifficultyView.Advanced(
                title = name,
                color = getThemeColor(
                    context = context,
                    attrs = R.attr.videoDifficultyAdvanced
                )
            )
        }
        else -> {
            DifficultyView.Unspecified
        }
    }
}
