/*
 * Serves a location picker screen by loading locations, toggling favourites and selecting a gym.
 * It exposes a shared loading flag that both getLocations and selectLocation set true before their
 * work and false when a result arrives. Location results are pushed into locationsLiveData. A
 * selection instead returns its own LiveData, which also sends analytics events for start and
 * outcome.
 */
package app.pelmefen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.ActionNames
import app.analytics.trackEvent
import app.analytics.BookingFlowNames
import app.analytics2.ActionNames as AnalyticsActions
import app.analytics2.FeatureValue
import app.analytics2.OperationStatus
import app.analytics2.StatusSanitizer
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import app.autocomplete.composeResult
import app.model3.WapLocationEntity
import app.navigation.locations.GetPelmeFenLocations
import app.navigation.locations.SelectGym
import app.navigation.locations.UpdateLocationFavoriteStatus
import app.presentation.ClientState
import app.presentation.GetPelmeFenLocationsResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import request.params.LocationFavoriteParam
import request.params.SelectGymParam

internal class PelmeFenViewModel(
    private val getPelmeFenLocations: GetPelmeFenLocations,
    private val updateLocationFavoriteStatus: UpdateLocationFavoriteStatus,
    private val selectGym: SelectGym
) : ViewModel() {

    /**
     * Starts false and is written by both getLocations and selectLocation, so overlapping calls
     * can clear it while another is still running.
     */
    private val _loading = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = _loading

    private val _locations = MutableLiveData<ApiResult<GetPelmeFenLocationsResult>>()
    val locationsLiveData: LiveData<ApiResult<GetPelmeFenLocationsResult>> = _locations


    /**
     * Every event uses the change-location name, feature and select action; only the region and
     * status vary.
     */
    private fun sendEvent(region: FeatureValue?, operationStatus: StatusSanitizer) {
        trackEvent(
            name = ActionNames.changeLocation,
            region = region,
            feature = BookingFlowNames.changeLocation,
            action = AnalyticsActions.selectAction,
            status = operationStatus,
        )
    }

    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the view model
     * is cleared.
     */
    fun getLocations() {
        getPelmeFenLocations()
            .onStart { _loading.value = true }
            .composeResult()
            .onEach {
                // The loading flag is cleared on every emitted result, whether it is a success or
                // a failure.
                _locations.value = it
                _loading.value = false
            }
            .launchIn(viewModelScope)
    }

    /**
     * Fire-and-forget: no result or loading state is reported back to the screen.
     */
    fun updateLocation(location: WapLocationEntity, isFavorited: Boolean) {
        val param = LocationFavoriteParam(gymId = location.id, isFavorite = isFavorited)
        // Runs in GlobalScope, so the update is not cancelled when the view model is cleared.
        GlobalScope.launch {
            updateLocationFavoriteStatus(param)
        }
    }

    /**
     * Returns a fresh LiveData per call, and the selection only starts once that LiveData is
     * observed.
     */
    fun selectLocation(location: WapLocationEntity, region: FeatureValue?): LiveData<ApiResult<ClientState>> {
        return liveData {
            // The started event is sent before the request, so each attempt logs a started event
            // followed by a completed or failed event.
            sendEvent(region, OperationStatus.startedStatus)

            _loading.value = true

            // Wraps the suspend call into an ApiResult, so the branches below only see Success or
            // Failure.
            val result = SuspendComposeResult.runSuspend { selectGym(SelectGymParam(gymId = location.id)) }

            _loading.value = false
            when (result) {
                is ApiResult.Success -> sendEvent(region, OperationStatus.completedStatus)
                is ApiResult.Failure -> sendEvent(region, OperationStatus.failedStatus)
            }
            // Emitted after the analytics event and the loading reset.
            emit(result)
        }
    }
}
