/*
 * Lays out one progress tracking tile as a row. The row holds a weighted column with the bold
 * program class name and an optional rank title, followed by the class count stats at its end.
 */
package app.classrank.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import progress.model.ProgressTrackingItemViewState

/** One page of the progress tracking pager: the program's name, the member's rank in it and the classes counted. */
@Composable
fun ClassActivityTile(itemViewState: ProgressTrackingItemViewState, modifier: Modifier = Modifier) {
    // SpaceBetween keeps ClassStats against the row's trailing edge.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column all width ClassStats leaves, so a long name wraps rather
        // than pushing the stats out.
        Column(Modifier.weight(1f)) {
            Text(text = itemViewState.programClassName, color = itemViewState.textColor, fontWeight = FontWeight.Bold)
            // No rank line is drawn when rankViewState or its rankTitle is null.
            itemViewState.rankViewState?.let { rank ->
                rank.rankTitle?.let { Text(text = it, color = rank.textColor) }
            }
        }
        // ClassStats is composed only when classCountViewState is non-null.
        itemViewState.classCountViewState?.let { ClassStats(it) }
    }
}
