package api

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.weldaza.fma.core.data.remote.model.ResponseError

/** Parses the JSON error body of a failed call; null when there is none or it is not an error object. */
object DefaultVolleyErrorParser : VolleyErrorParser {
    private val gson = Gson()

    override fun parse(error: VolleyError): ResponseError? {
        // A failed call without a network response, such as a timeout, has no body and yields
        // null.
        val data = error.networkResponse?.data ?: return null
        // An empty body is treated like a missing one instead of being handed to Gson.
        if (data.isEmpty()) return null
        return try {
            gson.fromJson(String(data, Charsets.UTF_8), ResponseError::class.java)
        } catch (e: JsonSyntaxException) {
            // A body that is not valid JSON yields null rather than failing the caller.
            null
        }
    }
}
