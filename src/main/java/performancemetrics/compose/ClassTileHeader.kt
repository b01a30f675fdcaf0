/*
 * Renders the header row of a class tile: a 40 dp activity icon beside a column holding the class
 * name and a line of date, optional start time and duration. All values arrive already formatted
 * as strings, except activityType, which only picks the icon. Test tags on each element let UI
 * tests find them.
 */
package performancemetrics.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.mediumBoldTextStyle
import app.theme.smallTextStyle
import com.weldaza.horizonfitnesscenter.R

@Composable
fun ClassTileHeader(
    className: String,
    classDate: String,
    classTime: String,
    classDuration: String,
    activityType: Int,
    classDurationDescription: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only activityType 1 selects the cycling drawable; every other value, including 0 or
        // negatives, falls back to the heart drawable. The icon has no content description, so
        // accessibility services skip it.
        Icon(
            modifier = Modifier
                .testTag("activity_type_icon")
                .width(40.dp)
                .height(40.dp),
            painter = painterResource(
                id = if (activityType == 1) {
                    R.drawable.ic_cycling
                } else {
                    R.drawable.ic_heart_new
                },
            ),
            contentDescription = null,
        )
        // Keeps a fixed 3 dp gap between the icon and the text column.
        Spacer(modifier = Modifier.width(3.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With softWrap false the name is not broken at the row width, so a long name stays on
            // one line and ends in an ellipsis; maxLines 2 only limits lines started by explicit
            // line breaks.
            Text(
                modifier = Modifier.testTag("class_name"),
                text = className,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
                style = mediumBoldTextStyle,
            )

            Spacer(modifier = Modifier.height(3.dp))

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Text(
                    modifier = Modifier.testTag("class_date"),
                    text = classDate,
                    style = smallTextStyle,
                )
                // An empty classTime leaves out both the separator and the time text, so the date
                // is followed directly by the duration's separator.
                if (classTime.isNotEmpty()) {
                    VerticalSpacer()
                    Text(
                        modifier = Modifier.testTag("class_start_time"),
                        text = classTime,
                        style = smallTextStyle,
                    )
                }

                // The duration always gets its own separator, whether or not the time was shown.
                VerticalSpacer()
                // Keyed on classDurationDescription, so the semantics lambda is rebuilt only when
                // that description changes.
                val setDescription: SemanticsPropertyReceiver.() -> Unit = remember(classDurationDescription) {
                    {
                        this.contentDescription = classDurationDescription
                    }
                }
                // The visible text comes from formatting the duration_hours string resource with
                // classDuration, while the semantics block sets the content description to
                // classDurationDescription.
                Text(
                    modifier = Modifier
                        .semantics(properties = setDescription)
                        .testTag("class_duration"),
                    text = stringResource(R.string.duration_hours, classDuration),
                    style = smallTextStyle,
                )
            }
        }
    }
}
