package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.weldaza.horizonfitnesscenter.R

/** The studio's Material theme for Compose screens: brand colors from the app's color resources. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(
            primary = colorResource(R.color.brandColor),
            onPrimary = colorResource(R.color.brandContrastingColor),
            secondary = colorResource(R.color.brandSecondaryColor),
        ),
        content = content
    )
}
