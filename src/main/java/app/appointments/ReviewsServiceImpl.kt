/*
 * Adapts the review calls on AccountService, which report through success and error callbacks, to
 * the suspending ReviewRemoteApi. Each method suspends in suspendCancellableCoroutine and starts
 * one AccountService call, passing the review id where the method takes one. It then resumes with
 * the callback's result or throws the error handed to the error callback. The rating and relation
 * lookups return data, while delete, flag and the vote methods return Unit once success is
 * reported. No state is kept between calls.
 */
package app.appointments

import api.remote.ReviewRemoteApi
import app.data.AccountService
import com.mindbodyonline.domain.Rating
import com.mindbodyonline.domain.UserRelationToReview
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ReviewsServiceImpl(
    private val reviewsService: AccountService
) : ReviewRemoteApi {

    /**
     * The response is converted with toList, so callers receive a List.
     */
    override suspend fun getRatings(): List<Rating> {
        return suspendCancellableCoroutine { continuation ->
            reviewsService.getRatings(
                successListener = { response ->
                    continuation.resume(response.toList())
                },
                errorListener = { error ->
                    continuation.resumeWithException(error)
                }
            )
        }
    }

    override suspend fun fetchRating(reviewId: Long): Rating {
        return suspendCancellableCoroutine { continuation ->
            reviewsService.getRating(
                reviewId,
                successListener = { response ->
                    continuation.resume(response)
                },
                errorListener = { error ->
                    continuation.resumeWithException(error)
                }
            )
        }
    }

    override suspend fun getUserRelationToReview(reviewId: Long): UserRelationToReview {
        return suspendCancellableCoroutine { continuation ->
            reviewsService.getUserRelation(
                reviewId,
                successListener = { response ->
                    continuation.resume(response)
                },
                errorListener = { error ->
                    continuation.resumeWithException(error)
                }
            )
        }
    }

    /**
     * Listeners are passed by position here, success first and error second, unlike the named
     * arguments in the methods below.
     */
    override suspend fun deleteReview(reviewId: Long) {
        return suspendCancellableCoroutine { continuation ->
            reviewsService.deleteReview(
                reviewId,
                {
                    // The success callback takes no argument here; the method only waits for the
                    // delete to finish.
                    continuation.resume(Unit)
                },
                { error ->
                    continuation.resumeWithException(error)
                }
            )
        }
    }

    override suspend fun flagReview(reviewId: Long) {
        return suspendCancellableCoroutine { continuation ->
            reviewsService.flagReview(
                reviewId = reviewId,
                onSuccess = { continuation.resume(Unit) },
                onError = { error -> continuation.resumeWithException(error) }
            )
        }
    }

    /**
     * Up and down votes go through separate AccountService calls. A normal return means the
     * success callback fired, and a failure surfaces as the thrown error.
     */
    override suspend fun voteUpReview(reviewId: Long) {
        return suspendCancellableCoroutine { continuation ->
            reviewsService.voteUpReview(
                reviewId = reviewId,
                onSuccess = { continuation.resume(Unit) },
                onError = { error -> continuation.resumeWithException(error) }
            )
        }
    }

    override suspend fun voteDownReview(reviewId: Long) {
        return suspendCancellableCoroutine { continuation ->
            reviewsService.voteDownReview(
                reviewId = reviewId,
                onSuccess = { continuation.resume(Unit) },
                onError = { error -> continuation.resumeWithException(error) }
            )
        }
    }
}
