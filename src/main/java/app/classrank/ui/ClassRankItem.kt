/*
 * Renders one rank entry as a column about a third of the parent's width: an optional colored belt
 * strip, an optional square badge centered on that belt, then an optional title. The RankViewState
 * decides which parts appear, because each part is drawn only when its value is non-null. The
 * title also becomes the column's accessibility description.
 */
package app.classrank.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import progress.model.RankViewState

@Composable
fun RankItem(
    classRankViewState: RankViewState
) {
    // The column is focusable, and its semantics do not merge its children, so accessibility
    // services read the rank through this single description.
    Column(
        modifier = Modifier
            .fillMaxWidth(.3f)
            .focusable()
            .semantics(mergeDescendants = false) {
                // A null title gives an empty description rather than a null one.
                contentDescription = classRankViewState.rankTitle ?: ""
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The belt, its badge and the spacer below it are skipped together when beltColor is null,
        // and the title then sits at the top of the column.
        classRankViewState.beltColor?.let { beltColor ->
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .background(beltColor)
                    .fillMaxWidth()
                    .testTag("belt_color"),
                contentAlignment = Alignment.Center
            ) {
                // A badge needs a belt: it is a 20 by 20 dp square, centered by the belt's
                // contentAlignment.
                classRankViewState.badgeColor?.let { badgeColor ->
                    Box(
                        modifier = Modifier
                            .height(20.dp)
                            .background(badgeColor)
                            .width(20.dp)
                            .testTag("badge_color")
                    )
                }
            }
            // Keeps a 10 dp gap between the belt and the title, and exists only when the belt is
            // drawn.
            Spacer(modifier = Modifier.height(10.dp))
        }
        // No Text is emitted for a null title, so tests that look for the rank_name tag find
        // nothing in that case.
        classRankViewState.rankTitle?.let { rankTitle ->
            Text(
                text = rankTitle,
                modifier = Modifier.testTag("rank_name"),
                color = classRankViewState.textColor
            )
        }
    }
}
