package performancemetrics.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.metrics5.ClassActivityViewState
import app.ui.Scaffold

/**
 * Card tile showing the summary of a class activity, with an optional next arrow.
 * The card is elevated only when the next arrow is shown.
 */
@Composable
fun ClassActivityTile(
    modifier: Modifier = Modifier,
    state: ClassActivityViewState,
    showNextArrow: Boolean = true,
    onNextClick: (ClassActivityViewState) -> Unit = NoOpStateCallback.instance
) {
    Scaffold {
        Card(
            modifier = modifier.fillMaxWidth(),
            elevation = if (showNextArrow) 5.dp else 0.dp
        ) {
            ClassActivityTileContent(
                showNextArrow = showNextArrow,
                state = state,
                onNextClick = onNextClick
            )
        }
    }
}
