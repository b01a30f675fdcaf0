/*
 * Renders a horizontally paged card of class activity tiles from a ProgressTrackingListViewState,
 * with a "current / total" counter below it. The card has previous and next arrow buttons only
 * when there is more than one item. One pager state drives the visible page, the arrow targets and
 * the counter, so all three stay in step. Arrow clicks launch animated scrolls in a scope tied to
 * this composition. When the state reports zero items, nothing is drawn.
 */
package app.classrank.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import progress.model.ProgressTrackingListViewState
import progress.resources.PluralResourceIds
import progress.resources.ProgressStrings

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProgressTracking(progressTrackingViewState: ProgressTrackingListViewState) {
    // Resources are read here because the semantics lambda below is not a composable scope, so
    // composable string lookups cannot be called inside it.
    val resources = LocalContext.current.resources
    // The empty guard means no pager with a count of zero is built. It also keeps the counter from
    // ever showing "1 / 0".
    if (progressTrackingViewState.getSize() > 0) {
        // Both arrow buttons share this modifier, which keeps them at the same 30 by 20 dp size on
        // either side of the pager.
        val iconButtonModifier = Modifier
            .padding(0.dp)
            .width(30.dp)
            .height(20.dp)

        // Scrolls launched from click handlers run in this scope. They are cancelled when the
        // composable leaves the composition.
        val scope = rememberCoroutineScope()

        // The pager state is recreated whenever the looping mode changes
        val pagerState = key(progressTrackingViewState.hasMultipleItems()) {
            // Because of the key, a change in hasMultipleItems discards the remembered state. A
            // fresh state is then created at its default starting page.
            rememberPagerState()
        }

        // The white column centres the card and the counter horizontally.
        Column(
            Modifier
                .background(Color.White, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // CornerSize with a Float is measured in pixels, so every corner of the card is
            // rounded by 25 px, whatever the screen density.
            Card(
                modifier = Modifier
                    .padding(10.dp)
                    .height(120.dp)
                    .fillMaxWidth(),
                shape = CircleShape.copy(CornerSize(25f)),
                backgroundColor = progressTrackingViewState.cardBackground,
                content = {

                    Row(
                        modifier = Modifier.fillMaxWidth(),

                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With a single item the arrows are omitted, and the weighted pager takes
                        // the whole row.
                        if (progressTrackingViewState.getSize() > 1) {
                            IconButton(
                                onClick = {
                                    scope.launch {
                                        // Clamping at zero keeps the target a valid index: on page
                                        // 0 the target is -1, which becomes 0, so the click only
                                        // settles on the first page.
                                        pagerState.animateScrollToPage((pagerState.currentPage - 1).coerceAtLeast(0))
                                    }
                                },
                                modifier = iconButtonModifier,

                                content = {
                                    Icon(
                                        Icons.Filled.KeyboardArrowLeft,
                                        tint = progressTrackingViewState.navigationArrowViewState.color,
                                        contentDescription = stringResource(ProgressStrings.previousPage),
                                    )
                                }
                            )
                        }
                        // The weight lets the pager fill the width left between the arrows. Each
                        // page index, from 0 to size - 1, selects its item and gets a tag such as
                        // "class 0".
                        HorizontalPager(
                            count = progressTrackingViewState.getSize(),
                            state = pagerState,
                            modifier = Modifier.weight(1f),
                        ) { page ->
                            ClassActivityTile(
                                itemViewState = progressTrackingViewState.getItem(page),
                                modifier = Modifier.testTag("class $page"),
                            )
                        }
                        // This mirrors the left arrow's condition, so the arrows are always either
                        // both shown or both hidden.
                        if (progressTrackingViewState.getSize() > 1) {
                            IconButton(
                                onClick = {
                                    scope.launch {
                                        // Clamping keeps the target at the last index: with 3
                                        // items on page 2, the target 3 becomes 2.
                                        pagerState.animateScrollToPage(
                                            (pagerState.currentPage + 1).coerceAtMost(progressTrackingViewState.getSize() - 1)
                                        )
                                    }
                                },
                                modifier = iconButtonModifier,

                                content = {
                                    Icon(
                                        Icons.Filled.KeyboardArrowRight,
                                        tint = progressTrackingViewState.navigationArrowViewState.color,
                                        contentDescription = stringResource(ProgressStrings.nextPage),
                                    )
                                }
                            )

                        }
                    }
                }
            )


            // The counter is one-based, so page index 1 of 4 items reads "2 / 4". It shares the
            // card's background colour.
            Text(
                modifier = Modifier
                    .testTag("courses_count")
                    .background(
                        progressTrackingViewState.cardBackground,
                        CircleShape.copy(CornerSize(5.dp))
                    )
                    .padding(horizontal = 10.dp, vertical = 2.dp)
                    .semantics() {
                        // The plural form is chosen by the total item count rather than the
                        // current page. With page index 1 of 4, the quantity is 4 and the format
                        // arguments are 2 and 4.
                        contentDescription = resources.getQuantityString(
                            PluralResourceIds.classCount,
                            progressTrackingViewState.getSize(),
                            pagerState.currentPage+1,
                            progressTrackingViewState.getSize()
                        )
                    },
                text = "${pagerState.currentPage + 1} / ${progressTrackingViewState.getSize()}"
            )
        }
    }
}
