package feature.book.viewmodel

import com.android.volley.NoConnectionError
import com.weldaza.horizonfitnesscenter.R
import app.autocomplete.ApiResult
import app.booking.state.ClassDetailsState
import app.model3.BookingState
import app.model3.ClassEntity
import network.NetworkUnavailableException
import app.ui.emptystate.EmptyViewData

/**
 * Applies the result of loading a class to the view model's state.
 */
class LoadClassResultHandler(
    private val viewModel: ClassDetailViewModel,
    private val successResult: ((ClassEntity?) -> Unit)?
) : suspend (ApiResult<ClassDetailsState>) -> Unit {

    override suspend fun invoke(state: ApiResult<ClassDetailsState>) {
        when (state) {

            is ApiResult.Success -> {
                val classEntity = state.value.classEntity

                viewModel.classEntityLiveData.value = classEntity
                viewModel.calendarManager.update(classEntity)
                viewModel.stateHolder.update(classEntity)

                viewModel.messageBuilder.setInstructor(classEntity.instructor)
                viewModel.viewStateBuilder.setLocation(classEntity.location)

                viewModel.tracker.track(classEntity)


                if (classEntity.bookabilityState is BookingState.Booked) {
                    val state = classEntity.bookabilityState as BookingState.Booked
                    viewModel.signInHandler.handle(
                        state,
                        classEntity.location.locationId.toString()
                    )
                    if (viewModel.reservationId != null) {
                        viewModel.finishSyreNixFor(classEntity)
                    }
                }

                successResult?.invoke(classEntity)
            }

            is ApiResult.Failure -> {

                val error = state.error

                when (error) {
                    is NetworkUnavailableException,
                    is NoConnectionError -> {
                        viewModel.dialogState.clear()
                    }

                    else -> {
                        viewModel.dialogState.show(
                            EmptyViewData(
                                R.string.class_detail_loading_error,
                                showRefreshButton = true
                            )
                        )
                    }
                }

                viewModel.loadingLiveData.postValue(false)
            }
        }

        viewModel.finishRequestFor()
    }
}
