/*
 * Describes one tracked program-class row; rank, count and status are optional, while rankOrder is
 * required and is used by list filtering.
 */
package progress.model

import androidx.compose.ui.graphics.Color

data class ProgressTrackingItemViewState(
    val programClassName: String,
    val rankViewState: RankViewState? = null,
    val classCountViewState: ClassCountViewState? = null,
    val textColor: Color = Color.Black,
    val rankOrder: Int,
    val status: TrackingStatus? = null
)
