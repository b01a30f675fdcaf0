/*
 * Shows class attendance as a ring progress indicator with the count text centered inside it and a
 * label below. ClassStats builds the column and the accessibility description, and
 * ProgressIndicator draws the ring from the same ClassCountViewState. Every visible value, the
 * count text, label, colors and filled fraction, comes precomputed from that state.
 */
package app.classrank.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import progress.resources.PluralResourceIds
import progress.model.ClassCountViewState

@Composable
fun ClassStats(state: ClassCountViewState) {
    // The Android resources are read from the composition's current context so the semantics block
    // can build a plural string.
    val context = LocalContext.current
    val resources = context.resources
    Column(
        modifier = Modifier
            .focusable()
            .semantics(mergeDescendants = false) {
                // The plural form is picked by requiredClassCount, while classCount and
                // requiredClassCount fill the format arguments in that order.
                contentDescription = resources.getQuantityString(
                    PluralResourceIds.classesCount, state.requiredClassCount,
                    state.classCount, state.requiredClassCount,
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Intrinsic max width and height size the box to its largest child, so the count text is
        // centered over the ring.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .height(IntrinsicSize.Max),
            contentAlignment = Alignment.Center
        ) {
            ProgressIndicator(state)
            Text(
                text = state.countText,
                modifier = Modifier
                    .testTag("classes_count"),
                fontSize = 15.sp,
                fontWeight = FontWeight.W400
            )
        }

        Text(
            text = state.label,
            modifier = Modifier
                .testTag("classes_text"),
            color = state.labelColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Draws a full circle in the secondary color as the track and overlays an arc in the progress
 * color for the filled share.
 */
@Composable
fun ProgressIndicator(state: ClassCountViewState) {
    // The 80 dp canvas minus 10 dp of padding on each side leaves a 60 dp drawing area, so the
    // radius size.width / 2 is 30 dp in pixels.
    Canvas(
        modifier = Modifier
            .size(80.dp)
            .padding(10.dp)
            .testTag("progress_indicator")
    ) {
        drawCircle(
            brush = SolidColor(state.secondaryProgressColor),
            radius = size.width / 2,
            style = Stroke(width = 22f)
        )

        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. For example, a
        // fraction of 0.25 sweeps 90 degrees to 3 o'clock. Its 25 px stroke is wider than the
        // track's 22 px, so it covers the track's edges.
        drawArc(
            brush = SolidColor(state.progressColor), startAngle = -90f,
            sweepAngle = state.fraction * 360, useCenter = false,
            style = Stroke(width = 25f)
        )
    }
}
