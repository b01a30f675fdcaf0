/*
 * Shows one summary statistic as a large number above a smaller, wrapping label. The number is
 * formatted by formatIntOrThousands using the context's resources. Its accessibility description
 * uses the same formatter with a separate description string.
 */
package cyralio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import performancemetrics.compose.formatIntOrThousands
import app.theme.largeBoldTextStyle
import app.theme.mediumTextStyle
import com.weldaza.horizonfitnesscenter.R

@Composable
fun MetricsSummaryItem(
    value: Int,
    label: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val resources = context.resources

    Column(
        modifier = modifier
            .padding(horizontal = 10.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = value.formatIntOrThousands(
                resources
            ),
            style = largeBoldTextStyle,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The spoken text comes from a separate resource string passed to the formatter.
                // The visible text uses the formatter's default.
                this.contentDescription = value.formatIntOrThousands(
                    resources,
                    R.string.summary_thousands_description
                )
            }
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = label,
            style = mediumTextStyle,
            softWrap = true
        )
    }
}
