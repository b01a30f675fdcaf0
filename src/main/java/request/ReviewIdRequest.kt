package request

/** Loading one review. */
data class ReviewIdRequest(
    val reviewId: Long,
)
