package app.api4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen's Compose content on a full-size surface. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), content = content)
}
