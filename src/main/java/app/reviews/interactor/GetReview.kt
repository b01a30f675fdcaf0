/*
 * Fetches one rating by the request's review id from the remote API and maps it to a RatingEntity;
 * a null request throws IllegalArgumentException instead of calling the service.
 */
package app.reviews.interactor

import app.mapper.toReview
import api.remote.ReviewRemoteApi
import request.ReviewIdRequest
import app.model3.AsyncFunction
import app.model3.RatingEntity

class GetReview (
    private val reviewsService: ReviewRemoteApi
): AsyncFunction<ReviewIdRequest, RatingEntity> {
    override suspend operator fun invoke(param: ReviewIdRequest?): RatingEntity {
        return param?.let {
            reviewsService.fetchRating(param.reviewId)
                .toReview()
        } ?: throw IllegalArgumentException("Missing param")
    }
}
