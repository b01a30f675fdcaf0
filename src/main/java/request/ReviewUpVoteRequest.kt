package request

/** Voting a review up. */
data class ReviewUpVoteRequest(
    val reviewId: Long,
)
