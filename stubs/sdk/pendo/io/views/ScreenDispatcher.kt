// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.views

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManager
import sdk.pendo.io.callback.ScreenshotCallback

object ScreenDispatcher {

    /** A window's root view; its window type tells dialogs and popups apart from the activity window. */
    class RootViewData(val view: View) {
        private val windowType: Int
            get() = (view.layoutParams as? WindowManager.LayoutParams)?.type ?: WindowManager.LayoutParams.TYPE_BASE_APPLICATION

        fun isDialogType(): Boolean = windowType == WindowManager.LayoutParams.TYPE_APPLICATION

        fun isPopupWindowType(): Boolean =
            windowType in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW
    }

    /** Draws the activity's window into a bitmap on the main thread and hands it to [callback]. */
    fun requestScreenshot(activity: Activity, callback: ScreenshotCallback) {
        activity.runOnUiThread {
            val root = activity.window.decorView
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                callback.onBitmapReady(bitmap)
            }
        }
    }
}
