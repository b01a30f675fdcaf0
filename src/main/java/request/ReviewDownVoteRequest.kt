package request

/** Voting a review down. */
data class ReviewDownVoteRequest(
    val reviewId: Long,
)
