package profile.interactor

import api.remote.ReviewRemoteApi
import app.mapper.toReview
import app.model3.FlowUseCase
import app.model3.RatingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetReviews(
    private val reviewsService: ReviewRemoteApi,
    private val gymSettings: GymSettingsFlow,
) : FlowUseCase<Unit, List<RatingEntity>> {
    /**
     * Emits one list of ratings from the review service, mapped through toReview, or an empty list
     * when class reviews are disabled; being a cold flow, each collection repeats the settings
     * check and fetch.
     */
    override fun invoke(param: Unit?): Flow<List<RatingEntity>> = flow {
        if (!gymSettings.getGymSettings().enableClassReviews) {
            emit(emptyList())
            // Returning here skips the remote ratings call entirely while reviews are switched
            // off.
            return@flow
        }

        val result = reviewsService.getRatings().map {
            it.toReview()
        }

        emit(result)
    }
}
