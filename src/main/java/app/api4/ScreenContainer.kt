package app.api4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.koin.androidx.compose.KoinAndroidContext

/** A screen's Compose content on a full-size surface, with the app's Koin context. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    KoinAndroidContext { Surface(modifier = Modifier.fillMaxSize(), content = content) }
}
