/*
 * Sends a down-vote for the request's review id through the remote API and returns nothing; a null
 * request throws IllegalArgumentException, so callers must pass one.
 */
package app.reviews.interactor

import api.remote.ReviewRemoteApi
import request.ReviewDownVoteRequest
import app.model3.AsyncFunction

class ReviewVoteDown(
    private val reviewsService: ReviewRemoteApi
) : AsyncFunction<ReviewDownVoteRequest, Unit> {
    override suspend operator fun invoke(param: ReviewDownVoteRequest?) {
        param?.let {
            reviewsService.voteDownReview(param.reviewId)
        } ?: throw IllegalArgumentException("Missing param")
    }
}
