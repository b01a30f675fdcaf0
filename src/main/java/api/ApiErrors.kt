package api

import com.mindbodyonline.syrenix.api.response.ProblemDetails

/** Failures of the pick-a-spot (SyreNix) API and icon downloads, by what the server answered. */
sealed class ApiErrors(message: String?, cause: Throwable? = null) : Exception(message, cause) {

    /** The server refused the call; [body] is what it sent. */
    class ApiError(val body: String) : ApiErrors(body)

    /** The server described the problem with a problem-details body. */
    class ServerProblem(val error: ProblemDetails) : ApiErrors(error.code)

    /** The error body could not be read. */
    class UnparsedBody(val body: String, cause: Throwable? = null) : ApiErrors(body, cause)

    /** The error answer had no body. */
    object NoBody : ApiErrors("No error body")
}
