/*
 * Renders a horizontal segmented selector for any enum type, with one tappable cell per entry in
 * toggleOptions, each labeled with the constant's name. No selection state is kept here. The
 * caller passes selectedOption and receives the tapped option through toggleData, and it must
 * recompose with the new value for the highlight to move. The cells sit inside an elevated rounded
 * card, with thin dividers between neighbours.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.lightGray
import app.theme.paleBlue
import app.theme.slate
import app.theme.white
import com.weldaza.horizonfitnesscenter.R

@Composable
fun <T : Enum<T>> ToggleBar(
    toggleOptions: List<T>,
    selectedOption: T,
    modifier: Modifier = Modifier,
    toggleData: (T) -> Unit
) {
    Card(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(5.dp),
        elevation = 5.dp
    ) {
        // Cells are packed from the start edge, so the card grows only as wide as the combined
        // labels.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Highlighting compares each entry with selectedOption by equality, so if the list
            // contains the same constant twice, both cells highlight together.
            toggleOptions.forEachIndexed { index, option ->
                val backgroundColor =
                    if (option == selectedOption) colorResource(R.color.brandColor) else paleBlue
                // The whole cell, including its divider, is the click target. A tap calls
                // toggleData even when the option is already selected, so callers see repeat
                // selections too.
                Row(
                    modifier = Modifier
                        .selectable(
                            selected = option == selectedOption,
                            onClick = { toggleData(option) }
                        )
                        .background(color = backgroundColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Text is white on the brand colour when selected and slate on pale blue
                    // otherwise. Every label shares one test tag, so tests can find the labels as
                    // a group but not one by one.
                    Text(
                        text = option.name,
                        modifier = Modifier
                            .testTag("rpm_bpm_options")
                            .padding(horizontal = 20.dp, vertical = 6.dp),
                        style = TextStyle(color = if (option == selectedOption) white else slate)
                    )

                    // A divider goes after every cell except the last. With three options
                    // (lastIndex 2), cells 0 and 1 get one and cell 2 does not. A single option
                    // gets none.
                    if (index != toggleOptions.lastIndex) {
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(15.dp)
                                .background(color = lightGray)
                        )
                    }
                }

            }
        }
    }
}
