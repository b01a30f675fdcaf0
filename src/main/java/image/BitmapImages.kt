/*
 * Turns an Android Bitmap into a Compose ImageBitmap so that Compose can draw it.
 */
package image

import androidx.compose.ui.graphics.ImageBitmap
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap

object BitmapImages {
    fun fromBitmap(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
}
