/*
 * Composable that shows the period label on one line and, below it, a row of four summary items:
 * the number of workouts, total calories, average calories and highest calories. Each item takes
 * its value from the view state and its caption from a string resource.
 */
package cyralio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.metrics5.MetricsSummaryBarViewState
import app.theme.mediumTextStyle
import com.weldaza.horizonfitnesscenter.R

/** The metrics page's totals for the chosen period: workouts and calories, each a [MetricsSummaryItem]. */
@Composable
fun SummaryBar(summaryDuration: String, summary: MetricsSummaryBarViewState, modifier: Modifier = Modifier) {
    // The test tag lets UI tests find the whole bar.
    Column(modifier = modifier.testTag("summary_bar")) {
        Text(text = summaryDuration, style = mediumTextStyle)
        Row {
            // The order of these calls sets the left-to-right order of the items.
            MetricsSummaryItem(summary.totalNumberOfWorkouts, stringResource(R.string.summary_workouts))
            MetricsSummaryItem(summary.totalCalories, stringResource(R.string.summary_total_calories))
            MetricsSummaryItem(summary.averageCalories, stringResource(R.string.summary_average_calories))
            MetricsSummaryItem(summary.highestCalorie, stringResource(R.string.summary_highest_calories))
        }
    }
}
