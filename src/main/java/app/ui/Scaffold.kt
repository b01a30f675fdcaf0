package app.ui

import androidx.compose.runtime.Composable
import theme.AppTheme

/** Hosts a piece of Compose UI embedded in a View screen: applies the app theme around [content]. */
@Composable
fun Scaffold(content: @Composable () -> Unit) {
    AppTheme(content)
}
