package app.auth.error

/** What to do with the stored token after a failed refresh. */
sealed class ErrorPolicy {
    /** The token is no longer valid and is dropped. */
    object Invalidate : ErrorPolicy()

    /** The failure was temporary (e.g. network); the token is kept. */
    object Keep : ErrorPolicy()
}
