package app.auth.error

import okhttp3.ResponseBody
import org.json.JSONObject

/** Turns an error answer of the token server into an [AuthException]. */
object ErrorResponseMapper {
    fun toAuthException(body: ResponseBody?, code: Int): AuthException {
        val text = try {
            body?.string()
        } catch (e: Exception) {
            null
        }
        // OAuth errors come as {"error": "...", "error_description": "..."}
        val message = text?.let {
            runCatching {
                val json = JSONObject(it)
                json.optString("error_description").ifEmpty { json.optString("error") }.ifEmpty { null }
            }.getOrNull() ?: it.ifBlank { null }
        }
        return AuthException(message ?: "HTTP $code", code)
    }
}
