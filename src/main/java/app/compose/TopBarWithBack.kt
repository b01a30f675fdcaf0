package app.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * A top bar headed with page title and composable back button.
 *
 * @param title The page title.
 * @param navigateBack The function to handle back navigation
 * @param modifier The composition modifier to assign
 */
@Composable
fun TopBarWithBack(title: String, navigateBack: () -> Unit, modifier: Modifier = Modifier) {
    TopAppBar(
        modifier = modifier.testTag("page_topbar"),
        title = { Text(text = title, modifier = Modifier.testTag("topbar_title")) },
        navigationIcon = {
            IconButton(
                modifier = Modifier.testTag("topbar_back_navigation"),
                onClick = navigateBack
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        }
    )
}
