package request

/** Loading the user's relation (vote) to a review. */
data class UserRelationRequest(
    val reviewId: Long,
)
