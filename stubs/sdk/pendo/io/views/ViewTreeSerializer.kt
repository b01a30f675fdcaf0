// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject

object ViewTreeSerializer {

    /** One JSON object per root view, with its class, id, bounds, text and (when [includeChildren]) its children. */
    fun serialize(rootViews: Collection<View>, includeChildren: Boolean): JSONArray? {
        if (rootViews.isEmpty()) return null
        val result = JSONArray()
        rootViews.forEach { result.put(serializeView(it, includeChildren)) }
        return result
    }

    private fun serializeView(view: View, includeChildren: Boolean): JSONObject {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val json = JSONObject()
            .put("class", view.javaClass.name)
            .put("id", if (view.id != View.NO_ID) view.id else JSONObject.NULL)
            .put("visible", view.visibility == View.VISIBLE)
            .put("x", location[0])
            .put("y", location[1])
            .put("width", view.width)
            .put("height", view.height)
        if (view is TextView) {
            json.put("text", view.text?.toString())
        }
        if (includeChildren && view is ViewGroup) {
            val children = JSONArray()
            for (i in 0 until view.childCount) {
                children.put(serializeView(view.getChildAt(i), true))
            }
            json.put("children", children)
        }
        return json
    }
}
