package feature.home.viewmodel

/** Progress of cancelling the next visit from the home screen: asked to confirm, done, or failed. */
sealed class LoadState {
    /** The user asked to cancel; [late] when it is a late cancellation. */
    data class Requested(val late: Boolean) : LoadState()

    object Idle : LoadState()

    data class Failure(val error: Throwable) : LoadState()
}
