/*
 * Sends an up-vote for the request's review id through the remote API and returns nothing; a null
 * request throws IllegalArgumentException, so callers must pass one.
 */
package app.reviews.interactor

import api.remote.ReviewRemoteApi
import request.ReviewUpVoteRequest
import app.model3.AsyncFunction

class ReviewVoteUp(
    private val reviewsService: ReviewRemoteApi
) : AsyncFunction<ReviewUpVoteRequest, Unit> {
    override suspend operator fun invoke(param: ReviewUpVoteRequest?) {
        param?.let {
            reviewsService.voteUpReview(param.reviewId)
        } ?: throw IllegalArgumentException("Missing param")
    }
}
