/*
 * A base runtime exception that can be built with no detail, a message or a cause.
 */
package errors2

open class AppException : RuntimeException {
    constructor() : super()

    constructor(message: String) : super(message)

    constructor(cause: Throwable?) : super(cause)
}
