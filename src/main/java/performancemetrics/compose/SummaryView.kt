package performancemetrics.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

/** One figure of a class tile summary: an icon, the value and a caption under it, read out as [contentDescription]. */
@Composable
fun SummaryView(
    icon: Painter,
    text: String,
    footer: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.clearAndSetSemantics { this.contentDescription = contentDescription },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = icon, contentDescription = null)
        Text(text = text)
        Text(text = footer)
    }
}
