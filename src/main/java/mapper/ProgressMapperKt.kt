/*
 * Converts a client rank entity into the view state for one progress tracking card, taking colors
 * and a label from Android resources through the passed Context. buildProgressCard is the only
 * public entry. It hands belt and badge colors to buildRankTheme and class counts to
 * buildClassCountStats. Where entity fields are null it uses an empty string or zero, and a
 * missing rankInfo leaves rankViewState null.
 */
package mapper

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.weldaza.horizonfitnesscenter.R
import app.model.entity.ClientRankEntity
import app.model.entity.RankInfoEntity
import progress.model.ClassCountViewState
import progress.model.ProgressTrackingItemViewState
import progress.model.RankViewState
import progress.model.TrackingStatus

fun ClientRankEntity.buildProgressCard(context: Context): ProgressTrackingItemViewState =
    ProgressTrackingItemViewState(
        programClassName = programInfo?.name ?: "",
        rankViewState = rankInfo?.buildRankTheme(),
        classCountViewState = buildClassCountStats(context),
        rankOrder = rankInfo?.order ?: 0,
        status = TrackingStatus.parse(status.orEmpty())
    )

private fun RankInfoEntity.buildRankTheme(): RankViewState {
    // parseColor throws IllegalArgumentException when colorHex is not a color string it
    // recognizes. A null color entry gives a null beltColor, not a default.
    val beltColor = color?.let { Color(android.graphics.Color.parseColor(it.colorHex)) }
    val badgeColor = badgeColor?.let { Color(android.graphics.Color.parseColor(it.colorHex)) }
    return RankViewState(
        beltColor = beltColor,
        rankTitle = name,
        badgeColor = badgeColor,
    )
}

private fun ClientRankEntity.buildClassCountStats(context: Context): ClassCountViewState {
    val classCount = classCount ?: 0
    val requiredClassCount = requiredClassCount ?: 0
    val classesLabel = context.getString(R.string.progress_tracking_class_count_label)
    val completedColor = Color(ContextCompat.getColor(context, R.color.brandColor))
    return ClassCountViewState(classCount, requiredClassCount, classesLabel, completedColor)
}
