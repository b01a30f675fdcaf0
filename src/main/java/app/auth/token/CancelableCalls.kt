package app.auth.token

/** Something holding pending calls that can all be dropped at once (e.g. after the token was lost). */
interface CancelableCalls {
    fun clearQueue()
}
