/*
 * Asks the remote API for the relation to the review named in the request and maps the reply to a
 * ReactionType; a null request throws IllegalArgumentException before any remote call.
 */
package app.reviews.interactor

import app.mapper.toReviewRelation
import api.remote.ReviewRemoteApi
import request.UserRelationRequest
import app.model3.AsyncFunction
import app.model3.ReactionType

class GetUserRelationToReview(
    private val reviewsService: ReviewRemoteApi
) : AsyncFunction<UserRelationRequest, ReactionType> {
    override suspend operator fun invoke(param: UserRelationRequest?): ReactionType {
        return param?.let {
            reviewsService.getUserRelationToReview(param.reviewId)
                .toReviewRelation()
        }
            ?: throw IllegalArgumentException("Missing param")
    }
}
