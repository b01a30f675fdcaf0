/*
 * Renders a horizontal row of workout summary tiles, with iconsCase deciding which optional tiles
 * appear. Calories and points are always shown, miles and watts only when iconsCase is 1, and BPM
 * only when it is above 1, so zero or a negative value leaves just calories and points. The two
 * extension functions shorten values of 10000 or more to thousands. Each tile gets compact visible
 * text and, through a different string template, a separate content description.
 */
package performancemetrics.compose

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.text.DecimalFormat
import com.weldaza.horizonfitnesscenter.R

@Composable
fun ClassTileSummary(
    miles: Double,
    calories: Int,
    bpmAvg: Int,
    bpmMax: Int,
    points: Int,
    iconsCase: Int,
    wattsAvg: Double,
    wattsMax: Double
) {

    // The format extensions are plain functions that cannot call stringResource, so the current
    // context's Resources is passed to them; it also serves the plural lookups.
    val context = LocalContext.current
    val resource = context.resources
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // Show miles only if iconsCase is 1
        if (iconsCase == 1) {
            // The plural footer uses miles.toInt(), which truncates, so 1.9 miles selects the
            // quantity form for 1. The description repeats the value through the
            // summary_thousands_description template rather than the visible round_off_thousands
            // one.
            SummaryView(
                icon = painterResource(id = R.drawable.ic_miles),
                text = miles.formatDecimalOrThousands(resource),
                footer = resource.getQuantityString(R.plurals.miles, miles.toInt()),
                contentDescription = miles.formatDecimalOrThousands(resource, R.string.summary_thousands_description) +
                        " " + resource.getQuantityString(R.plurals.miles, miles.toInt()),
                modifier = Modifier.testTag("tag_miles")
            )
        }
        SummaryView(
            icon = painterResource(id = R.drawable.ic_calories_new),
            text = calories.formatIntOrThousands(resource),
            footer = stringResource(id = R.string.calories),
            contentDescription = calories.formatIntOrThousands(resource, R.string.summary_thousands_description) +
                    " " + stringResource(id = R.string.calories),
            modifier = Modifier.testTag("tag_calories")
        )
        // Show BPM only if iconsCase > 1
        if (iconsCase > 1) {
            // Average and maximum BPM are shown as raw integers joined by a slash, with no
            // thousands shortening.
            SummaryView(
                icon = painterResource(id = R.drawable.ic_heart_new),
                text = "$bpmAvg/$bpmMax",
                footer = stringResource(id = R.string.bpm),
                contentDescription = stringResource(
                    id = R.string.bpm_description,
                    bpmAvg,
                    bpmMax
                ),
                modifier = Modifier.testTag("tag_bpm")
            )
        }
        // Show watts only if iconsCase is 1
        if (iconsCase == 1) {
            // Both description strings are built first because they are the format arguments of
            // the watts_description template.
            val wattMaxDescriptionFormatted = wattsMax.formatDecimalOrThousands(resource, R.string.summary_thousands_description)
            val wattAvgDescriptionFormatted = wattsAvg.formatDecimalOrThousands(resource, R.string.summary_thousands_description)

            SummaryView(
                icon = painterResource(id = R.drawable.ic_watts),
                text = wattsAvg.formatDecimalOrThousands(resource) + "/" + wattsMax.formatDecimalOrThousands(resource),
                footer = resource.getString(R.string.watts),
                contentDescription = stringResource(
                    id = R.string.watts_description,
                    wattAvgDescriptionFormatted,
                    wattMaxDescriptionFormatted
                ),
                modifier = Modifier.testTag("tag_watts")
            )
        }
        // The points footer plural is chosen from the exact integer count.
        SummaryView(
            icon = painterResource(id = R.drawable.ic_trophy_new),
            text = points.formatIntOrThousands(resource),
            footer = resource.getQuantityString(R.plurals.points_label, points),
            contentDescription = points.formatIntOrThousands(resource, R.string.summary_thousands_description) +
                    " " + resource.getQuantityString(R.plurals.points_label, points),
            modifier = Modifier.testTag("tag_points")
        )
    }
}

/**
 * Values of 10000 and up are divided by 1000, formatted with at most one decimal and placed into
 * the given template, so 12345 becomes "12.3" and 10000 becomes "10". Smaller values, negatives
 * included, are returned as plain digits.
 */
fun Int.formatIntOrThousands(resources: Resources, stringResourceId: Int = R.string.round_off_thousands): String {
    return if (this >= 10000) {
        resources.getString(stringResourceId, DecimalFormat("0.#").format(this / 1000.0))
    } else {
        this.toString()
    }
}

/**
 * The threshold matches the Int version. Below it the value still goes through "0.#", so 3.46
 * shows as "3.5" and 4.0 as "4", with no template applied.
 */
fun Double.formatDecimalOrThousands(resources: Resources, stringResourceId: Int = R.string.round_off_thousands): String {
    return if (this >= 10000.0) {
        resources.getString(stringResourceId, DecimalFormat("0.#").format(this / 1000.0))
    } else {
        DecimalFormat("0.#").format(this)
    }
}
