/*
 * Wraps the review endpoints as Volley requests handed to the shared ApiClient. They page a
 * location's reviews, list the signed-in user's reviews, read one review and the user's relation
 * to it, create or edit, delete, flag and vote. Every method builds its URL from ApiEndpoints,
 * sends the default headers and returns nothing. Results reach the caller only through the
 * supplied listeners or lambdas. No method keeps state, so the calls are independent of each other
 * and of order.
 */
package app.data

import api.ApiEndpoints
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.Rating
import com.mindbodyonline.domain.UserRelationToReview
import app.mapper.toReview
import app.model3.RatingEntity

/** Volley calls for class reviews (ratings) of a site and of the signed-in user. */
class AccountService(private val apiClient: ApiClient) {

    /** One page of the reviews of the location [locationId]. */
    fun getRatings(
        locationId: Int,
        pageIndex: Int,
        count: Int,
        listener: Response.Listener<Array<Rating>>,
        errorListener: Response.ErrorListener,
    ) {
        // The location, page index and page size all go into the URL. The body is decoded into an
        // Array<Rating> for listener.
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.reviewsPageUrl(locationId, pageIndex, count),
            Array<Rating>::class.java,
            ApiEndpoints.defaultHeaders(),
            listener,
            errorListener
        )
    }

    /** The reviews the signed-in user wrote. */
    fun getRatings(
        successListener: Response.Listener<Array<Rating>>,
        errorListener: Response.ErrorListener,
    ) {
        // This overload takes no location or paging arguments. The user id comes from
        // currentConnectUserId() at the moment of the call.
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.userReviewsUrl(currentConnectUserId()),
            Array<Rating>::class.java,
            ApiEndpoints.defaultHeaders(),
            successListener,
            errorListener
        )
    }

    /**
     * Loads a single review by id and delivers one Rating rather than an array.
     */
    fun getRating(
        reviewId: Long,
        successListener: Response.Listener<Rating>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.reviewDetailUrl(reviewId),
            Rating::class.java,
            ApiEndpoints.defaultHeaders(),
            successListener,
            errorListener
        )
    }

    /** How the signed-in user relates to the review (author, voted...). */
    fun getUserRelation(
        reviewId: Long,
        successListener: Response.Listener<UserRelationToReview>,
        errorListener: Response.ErrorListener,
    ) {
        // Uses the review's status URL rather than its detail URL. The body is decoded into
        // UserRelationToReview.
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.reviewStatusUrl(reviewId),
            UserRelationToReview::class.java,
            ApiEndpoints.defaultHeaders(),
            successListener,
            errorListener
        )
    }

    /** Sends the signed-in user's [rating] of a visit: a new review (rest/reviews), or the edit of review [Rating.id]. */
    fun submitRating(rating: Rating, listener: Response.Listener<Rating>, errorListener: Response.ErrorListener) {
        // An id of 0 marks a review not yet stored. For example, id 0 sends a POST to
        // reviewsUrl(), while id 57 sends a PUT to reviewUrl(57). The whole rating is the body
        // either way.
        apiClient.enqueueRequest(
            if (rating.id == 0L) Request.Method.POST else Request.Method.PUT,
            if (rating.id == 0L) ApiEndpoints.reviewsUrl() else ApiEndpoints.reviewUrl(rating.id),
            Rating::class.java,
            ApiEndpoints.defaultHeaders(),
            rating,
            listener,
            errorListener
        )
    }

    fun deleteReview(
        reviewId: Long,
        successListener: Response.Listener<Void?>,
        errorListener: Response.ErrorListener,
    ) {
        // The DELETE method is passed explicitly, and no body is sent. The URL is the same
        // reviewUrl that submitRating uses for edits.
        apiClient.enqueueGet(
            Request.Method.DELETE,
            ApiEndpoints.reviewUrl(reviewId),
            Void::class.java,
            ApiEndpoints.defaultHeaders(),
            successListener,
            errorListener
        )
    }

    /** Reports the review as inappropriate. */
    fun flagReview(reviewId: Long, onSuccess: () -> Unit, onError: (VolleyError) -> Unit) {
        // The URL is the review URL with "/flag" appended, and the body is null. The lambdas adapt
        // the Kotlin callbacks to Volley listeners and drop the response value.
        apiClient.enqueueRequest(
            Request.Method.POST,
            ApiEndpoints.reviewUrl(reviewId) + "/flag",
            Void::class.java,
            ApiEndpoints.defaultHeaders(),
            null,
            { onSuccess() },
            { error -> onError(error) }
        )
    }

    fun voteUpReview(reviewId: Long, onSuccess: () -> Unit, onError: (VolleyError) -> Unit) {
        // Same shape as flagReview, but posted to upvoteReviewUrl.
        apiClient.enqueueRequest(
            Request.Method.POST,
            ApiEndpoints.upvoteReviewUrl(reviewId),
            Void::class.java,
            ApiEndpoints.defaultHeaders(),
            null,
            { onSuccess() },
            { error -> onError(error) }
        )
    }

    fun voteDownReview(reviewId: Long, onSuccess: () -> Unit, onError: (VolleyError) -> Unit) {
        // Mirror of voteUpReview using the downvote URL. Each call sends its own POST.
        apiClient.enqueueRequest(
            Request.Method.POST,
            ApiEndpoints.downvoteReviewUrl(reviewId),
            Void::class.java,
            ApiEndpoints.defaultHeaders(),
            null,
            { onSuccess() },
            { error -> onError(error) }
        )
    }
}
