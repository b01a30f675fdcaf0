package payment.authentication

/**
 * An error reported by the studio's API, with the server's error code and message when it sent them.
 */
open class ApiException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null
) : Exception(message, cause) {

    constructor(errorCode: String?, errorMessage: String?) : this(errorMessage, null, errorCode, errorMessage)
}
