package performancemetrics.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Space between the rows of a tile. */
@Composable
fun HorizontalSpacer() {
    Spacer(modifier = Modifier.height(8.dp))
}

/** Space between the texts of a row. */
@Composable
fun VerticalSpacer() {
    Spacer(modifier = Modifier.width(6.dp))
}
