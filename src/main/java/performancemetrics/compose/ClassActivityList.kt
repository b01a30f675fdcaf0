/*
 * Shows the given states as a padded, lazily built vertical list of ClassActivityTile rows.
 * Tapping a row passes its item to openDetailsScreen, and the tile also receives that same
 * callback as onNextClick. No state is kept here.
 */
package performancemetrics.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.metrics5.ClassActivityViewState

@Composable
fun ClassActivityList(
    data: List<ClassActivityViewState>,
    openDetailsScreen: (item: ClassActivityViewState) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only to the list container; each tile starts from a fresh
    // Modifier.
    LazyColumn(
        modifier = modifier
            .padding(8.dp)
    ) {
        // The index is used only in the test tag, so tests can find a tile by position, such as
        // "metrics_details_summary_tile 0" for the first item.
        itemsIndexed(data) { index, item ->
            ClassActivityTile(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 5.dp)
                    .clickable(
                        enabled = true,
                        onClick = {
                            openDetailsScreen(item)
                        }
                    )
                    .testTag("metrics_details_summary_tile $index"),
                state = item,
                onNextClick = openDetailsScreen,
            )
        }
    }
}
