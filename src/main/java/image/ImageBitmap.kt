package image

/** The Compose image type the app's drawable helpers produce. */
typealias ImageBitmap = androidx.compose.ui.graphics.ImageBitmap
