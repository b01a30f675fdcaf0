package feature.home.viewmodel

/** Outcome of a one-off action on the home screen, such as checking in to the next visit. */
sealed class LoadResult {
    object Empty : LoadResult()

    object LoadSuccess : LoadResult()

    data class LoadFailure(val error: Throwable) : LoadResult()
}
