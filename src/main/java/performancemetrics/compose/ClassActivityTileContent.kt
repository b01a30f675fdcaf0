/*
 * Builds the body of one class activity tile. A padded row holds a column and, optionally, an
 * arrow button. The column stacks a header, a spacer and a metrics summary, all read from
 * ClassActivityViewState. showNextArrow sets both the column's width and whether the arrow is
 * composed at all. Tapping the arrow passes the same state back through onNextClick.
 */
package performancemetrics.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.metrics5.ClassActivityViewState

/**
 * The content of the class activity tile: header, spacer and summary, plus an optional next arrow
 */
@Composable
fun ClassActivityTileContent(
    showNextArrow: Boolean,
    state: ClassActivityViewState,
    onNextClick: (ClassActivityViewState) -> Unit
) {
    // Vertical centering keeps the small arrow level with the middle of the taller text column.
    Row(
        modifier = Modifier
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the arrow, the column claims 95% of the available width and leaves the rest for the
        // button. With 300dp available, that gives the column 285dp and leaves 15dp for the arrow.
        // Without the arrow, the column takes the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth(if (showNextArrow) 0.95f else 1.0f)
                .padding(5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same fallback type of 1 is passed as iconsCase to the summary, so header and
            // summary always get the same activity type value.
            ClassTileHeader(
                className = state.className,
                classDate = state.classDate,
                classTime = state.classTime,
                classDuration = state.classDuration,
                // Handle case where activityEntity might be null
                activityType = state.activityEntity?.activityTypeId ?: 1,
                classDurationDescription = state.classDurationDescription
            )

            HorizontalSpacer()

            // Summary with multiple metrics
            ClassTileSummary(
                miles = state.miles,
                calories = state.calories,
                bpmAvg = state.averageBpm,
                bpmMax = state.maxBpm,
                points = state.points,
                iconsCase = state.activityEntity?.activityTypeId ?: 1,
                wattsAvg = state.averageWatts,
                wattsMax = state.maxWatts
            )
        }

        // Next arrow, shown only when enabled for this tile
        if (showNextArrow) {
            // The "next_arrow" tag lets UI tests find this button. Passing the whole state tells
            // the caller which tile was tapped. The null content description gives the icon no
            // spoken label.
            IconButton(
                onClick = { onNextClick(state) },
                modifier = Modifier
                    .testTag("next_arrow")
                    .width(20.dp)
                    .height(20.dp),
                content = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            )
        }
    }
}
