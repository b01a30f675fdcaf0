/*
 * Applies the result of a class load to the shared view model. On success, the loaded entity goes
 * to the live data, the calendar holder and each section. A booked class also updates the sign-in
 * session and, if a reservation id is set, calls finishSyreNixBooking before the optional callback
 * runs. On failure, a load-error flag is posted.
 */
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
    private val successResult: ((ClassEntity) -> Unit)?
) : suspend (ApiResult<ClassDetailsState>) -> Unit {

    override suspend fun invoke(state: ApiResult<ClassDetailsState>) {
        when (state) {

            is ApiResult.Success -> {
                val classEntity = state.value.classEntity

                viewModel.classEntityLiveData.value = classEntity
                viewModel.calendarStateHolder.setClassData(classEntity)
                viewModel.infoSection.setStatus(classEntity)

                viewModel.staffSection.setEntity(classEntity.instructor)
                viewModel.locationSection.setEntity(classEntity.location)

                viewModel.descriptionSection.setClassEntity(classEntity)


                // The site id is passed to the sign-in section as a string.
                if (classEntity.bookabilityState is BookingState.Booked) {
                    val state = classEntity.bookabilityState as BookingState.Booked
                    viewModel.signInSection.updateSession(
                        state,
                        classEntity.location.siteId.toString()
                    )
                    if (viewModel.reservationId != null) {
                        viewModel.finishSyreNixBooking(classEntity)
                    }
                }

                // Runs only after every section has been updated, so it sees the filled-in state;
                // a null callback is skipped.
                successResult?.invoke(classEntity)
            }

            is ApiResult.Failure -> {

                val error = state.error

                // Connectivity errors post false, so they don't raise the general load error; any
                // other error posts true.
                when (error) {
                    is NetworkUnavailableException,
                    is NoConnectionError -> {
                        viewModel.showLoadError.postValue(false)
                    }

                    else -> {
                        viewModel.showLoadError.postValue(true)
                    }
                }

                // Failure also posts busy as false; endBusy below is still called afterwards.
                viewModel.isBusyLiveData.postValue(false)
            }
        }

        // Reached after either outcome, success or failure.
        viewModel.endBusy()
    }
}
