// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.callback

import android.graphics.Bitmap

interface ScreenshotCallback {
    fun onBitmapReady(bitmap: Bitmap)
}
