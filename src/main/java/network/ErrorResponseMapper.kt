package network

import app.errors.ApiException
import okhttp3.ResponseBody

/** Turns an HTTP error answer (status code and error body) into an [ApiException]. */
object ErrorResponseMapper {
    fun map(body: ResponseBody?, code: Int): ApiException {
        val text = try {
            body?.string()
        } catch (e: Exception) {
            null
        }
        return ApiException(code, body?.contentType()?.toString() ?: "", text ?: "")
    }
}
