/*
 * Declares suspending calls on reviews: listing ratings, and by id reading a rating or the user's
 * relation to it, deleting, flagging, or voting it up or down.
 */
package api.remote

import com.mindbodyonline.domain.Rating
import com.mindbodyonline.domain.UserRelationToReview

/**
 * Review (rating) calls of the studio's API.
 */
interface ReviewRemoteApi {
    suspend fun getRatings(): List<Rating>

    suspend fun fetchRating(reviewId: Long): Rating

    suspend fun getUserRelationToReview(reviewId: Long): UserRelationToReview

    suspend fun deleteReview(reviewId: Long)

    suspend fun flagReview(reviewId: Long)

    suspend fun voteUpReview(reviewId: Long)

    suspend fun voteDownReview(reviewId: Long)
}
