package app.errors

/** An HTTP error answer of an API call: its status code, content type and body. */
open class ApiException(
    private val statusCode: Int,
    val contentType: String,
    val body: String,
) : Exception("HTTP $statusCode: $body") {

    fun statusCode(): Int = statusCode
}
