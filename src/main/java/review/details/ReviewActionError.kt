package review.details

/** A review action of the details screen that failed, with its cause. */
sealed class ReviewActionError(open val error: Throwable) {
    data class Refresh(override val error: Throwable) : ReviewActionError(error)
    data class FetchRelation(override val error: Throwable) : ReviewActionError(error)
    data class ReviewUp(override val error: Throwable) : ReviewActionError(error)
    data class ReviewDown(override val error: Throwable) : ReviewActionError(error)
}
