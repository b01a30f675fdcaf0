/*
 * Holds one review rating and the signed-in user's vote on it, and exposes the fields a details
 * screen shows as LiveData. setRating stores the rating in ratingLiveData, which feeds every
 * rating field through mappers, and for authenticated users it starts loading the user's reaction
 * into voteLiveData, which feeds the vote fields. reviewUp and reviewDown send a vote, record the
 * new reaction locally and then call refreshRating, which loads the review again by id and posts
 * it. One-off outcomes go to stateEvents, and failures go to errorEvents as a ReviewActionError
 * case.
 */
package review.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.model3.RatingEntity
import app.model3.ReactionType
import app.reviews.interactor.GetReview
import app.reviews.interactor.GetUserRelationToReview
import app.reviews.interactor.ReviewVoteDown
import app.reviews.interactor.ReviewVoteUp
import request.ReviewDownVoteRequest
import request.ReviewIdRequest
import request.ReviewUpVoteRequest
import request.UserRelationRequest
import kotlinx.coroutines.launch
import profile.interactor.GetUserLoginStatus

class ReviewDetailsViewModel(
    getUserLoginStatus: GetUserLoginStatus,
    reviewVoteUp: ReviewVoteUp,
    reviewVoteDown: ReviewVoteDown,
    getUserRelationToReview: GetUserRelationToReview,
    getReview: GetReview,
) : ViewModel() {

    private val userLoginStatus = getUserLoginStatus
    private val reviewVoteUp = reviewVoteUp
    private val reviewVoteDown = reviewVoteDown
    private val getUserRelationToReview = getUserRelationToReview
    private val getReview = getReview

    private val ratingLiveData = MutableLiveData<RatingEntity>()
    private val voteLiveData = MutableLiveData<ReactionType>()

    /**
     * Updated only in setRating; the refreshed rating that refreshRating posts is not passed to
     * it.
     */
    val reviewRatingHolder = RatingModel()

    // region Rating
    private val ratingText = ratingLiveData.map(RatingTextMapper())
    /**
     * Each mapped LiveData recomputes whenever ratingLiveData gets a new value and stays empty
     * until the first rating is posted.
     */
    private val ratingTitle = ratingLiveData.map(RatingTitleMapper())
    private val ratingScore = ratingLiveData.map(RatingScoreMapper())
    private val ratingCount = ratingLiveData.map(RatingCountMapper())
    private val ratingHasValue = ratingLiveData.map(RatingHasValueMapper())
    private val ratingDate = ratingLiveData.map(RatingDateMapper())
    private val ratingAuthor = ratingLiveData.map(RatingAuthorMapper())
    // endregion

    // region Vote
    val loadingLiveData = MutableLiveData(false)

    private val voteUpVisible = voteLiveData.map(VoteUpVisibleMapper())
    private val voteDownVisible = voteLiveData.map(VoteDownVisibleMapper())
    /**
     * True only for UpVote, so a DownVote or any other reaction shows as not up-voted.
     */
    private val upVoted = voteLiveData.map { it == ReactionType.UpVote }
    private val downVoted = voteLiveData.map { it == ReactionType.DownVote }
    private val voteCount = voteLiveData.map(VoteCountMapper())
    // endregion

    // region Events
    private val stateEvents = SingleEventLiveData2<ReviewState>()
    /**
     * Read-only views of the single-event streams, so observers cannot post into them.
     */
    val stateLiveData: LiveData<ReviewState> = stateEvents

    private val errorEvents = SingleEventLiveData2<ReviewActionError>()
    val errorLiveData: LiveData<ReviewActionError> = errorEvents
    // endregion

    // region State
    val titleLiveData: LiveData<String> = ratingTitle
    val voteCountLiveData: LiveData<Int> = voteCount
    val authorLiveData: LiveData<String> = ratingAuthor
    val dateLiveData: LiveData<String> = ratingDate
    val ratingTextLiveData = ratingText
    val voteDownVisibleLiveData: LiveData<Boolean> = voteDownVisible
    val ratingEmptyLiveData: LiveData<Boolean> = ratingHasValue
    val voteUpVisibleLiveData: LiveData<Boolean> = voteUpVisible
    val scoreLiveData: LiveData<Int> = ratingScore
    val countLiveData: LiveData<Int> = ratingCount
    val downVotedLiveData: LiveData<Boolean> = downVoted
    val upVotedLiveData: LiveData<Boolean> = upVoted
    // endregion

    private suspend fun refreshRating() {
        // Throws IllegalArgumentException inside the block when no rating is held yet or when the
        // lookup returns null; what the caller then sees depends on runSuspend.
        val ratingResult = SuspendComposeResult.runSuspend {
            getReview
                .invoke(
                    ReviewIdRequest(
                        (ratingLiveData.value ?: throw IllegalArgumentException()).id,
                    ),
                ) ?: throw IllegalArgumentException()
        }
        when (ratingResult) {
            is ApiResult.Failure -> {
                errorEvents.postValue(
                    ReviewActionError.Refresh(
                        error = ratingResult.error,
                    ),
                )
            }
            is ApiResult.Success -> {
                val rating = ratingResult.value
                // Posting the new rating re-runs every rating mapper, so the score and count shown
                // reflect the vote just made.
                ratingLiveData.postValue(rating)
                stateEvents.postValue(
                    ReviewState.ReviewRefreshed(
                        rating = rating,
                    ),
                )
            }
        }
    }

    /**
     * The value is posted rather than set, so ratingLiveData.value only changes once the main
     * thread handles it; a vote or publishRatingState called right after this may still see the
     * old rating or null.
     */
    fun setRating(rating: RatingEntity) {
        reviewRatingHolder.updateRating(rating)
        ratingLiveData.postValue(rating)
        // Anonymous users never load a reaction, so voteLiveData stays empty and the vote-derived
        // LiveData emit nothing.
        if (userLoginStatus.isAuthenticated()) {
            fetchRelationToReview(rating)
        }
    }

    /**
     * Does nothing when no rating has arrived yet; otherwise it asks observers to open the rating
     * for editing.
     */
    fun publishRatingState() {
        ratingLiveData.value?.let { rating ->
            stateEvents.postValue(
                ReviewState.ReviewEdit(
                    rating = rating,
                ),
            )
        }
    }

    private fun fetchRelationToReview(rating: RatingEntity) {
        viewModelScope.launch {
            // The flag is cleared after either branch below, so a failed fetch does not leave the
            // loading indicator on.
            loadingLiveData.postValue(true)
            val relationResult = SuspendComposeResult.runSuspend {
                getUserRelationToReview.invoke(
                    UserRelationRequest(
                        reviewId = rating.id,
                    ),
                )
            }
            when (relationResult) {
                is ApiResult.Success -> {
                    voteLiveData.postValue(relationResult.value)
                }
                is ApiResult.Failure -> {
                    errorEvents.postValue(
                        ReviewActionError.FetchRelation(
                            error = relationResult.error,
                        ),
                    )
                }
            }
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Uses the id of the rating that ratingLiveData holds; if none is set, the block throws
     * instead of sending a request.
     */
    fun reviewDown() {
        viewModelScope.launch {
            val reviewResult = SuspendComposeResult.runSuspend {
                reviewVoteDown.invoke(
                    ReviewDownVoteRequest(
                        reviewId = (
                            ratingLiveData.value
                                ?: throw IllegalArgumentException()
                            ).id,
                    ),
                )
            }
            when (reviewResult) {
                is ApiResult.Success -> {
                    // The reaction is recorded before the refresh, so the vote buttons change even
                    // if refreshRating then fails and reports a Refresh error.
                    voteLiveData.postValue(ReactionType.DownVote)
                    // Runs in the same coroutine after the vote succeeds, so the re-fetch always
                    // follows the server-side vote.
                    refreshRating()
                }
                is ApiResult.Failure -> {
                    errorEvents.postValue(
                        ReviewActionError.ReviewDown(
                            error = reviewResult.error,
                        ),
                    )
                }
            }
        }
    }

    fun reviewUp() {
        viewModelScope.launch {
            val reviewResult = SuspendComposeResult.runSuspend {
                // Unlike reviewDown, a missing rating returns null from the block instead of
                // throwing; the result of runSuspend then decides which branch below runs.
                val reviewId = ratingLiveData.value?.id ?: return@runSuspend null
                reviewVoteUp(
                    ReviewUpVoteRequest(
                        reviewId = reviewId,
                    ),
                )
            }
            when (reviewResult) {
                is ApiResult.Success -> {
                    voteLiveData.postValue(ReactionType.UpVote)
                    refreshRating()
                }
                is ApiResult.Failure -> {
                    // Only a failed up-vote reaches this branch; the local reaction and the rating
                    // stay unchanged.
                    errorEvents.postValue(
                        ReviewActionError.ReviewUp(
                            error = reviewResult.error,
                        ),
                    )
                }
            }
        }
    }
}
