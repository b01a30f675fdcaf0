// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.screenshot

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import org.json.JSONArray
import org.json.JSONObject

object ScreenshotUtils {

    /** Adds the screenshot, PNG encoded in Base64, to the captured screen data. */
    fun addScreenshot(viewData: JSONArray?, bitmap: Bitmap) {
        if (viewData == null) return
        val png = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
        viewData.put(JSONObject().put("screenshot", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)))
    }
}
