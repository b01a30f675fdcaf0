package auth

/** An error answer of an API call that could not be read as a structured error; [statusCode] is 0 without a response. */
class AuthException(
    val statusCode: Int,
    val contentType: String,
    val body: String,
) : Exception("HTTP $statusCode: $body")
