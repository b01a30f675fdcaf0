/*
 * Loads the list of gym locations and turns a chosen gym into a LocationState. `locations` calls
 * the list use case once, when the LiveData is first observed, and emits that single wrapped
 * result. `selectGymId` runs application initialisation for the chosen id in viewModelScope and
 * publishes what it returns through `state`.
 */
package app.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import app.model3.WapLocationEntity
import app.navigation.locations.LocationListUseCase
import app.startup.InitializeApplicationData
import splash.LocationState
import kotlinx.coroutines.launch
import profile.interactor.ClearLocationData
import request.params.WapLocationsParam

class LocationPickerViewModel(
    private val clearLocationData: ClearLocationData,
    private val getWapLocations: LocationListUseCase,
    private val initializeApplicationData: InitializeApplicationData,
) : ViewModel() {

    /**
     * Only this ViewModel writes the state; observers read it through the read-only `state` view.
     */
    private val mutableState: MutableLiveData<LocationState> = MutableLiveData()
    val state: LiveData<LocationState> get() = mutableState

    val locations: LiveData<ApiResult<List<WapLocationEntity>>> = liveData {
        // The block emits exactly one value, the result of runSuspend wrapped around the use-case
        // call, with an empty WapLocationsParam as the request.
        emit(SuspendComposeResult.runSuspend { getWapLocations.getLocations(WapLocationsParam()) })
    }

    var selectedGymId: Long? = null

    fun selectGymId(gymId: Long) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here; each call launches its own coroutine, so with rapid calls the last one to
            // finish sets the state.
            mutableState.value = initializeApplicationData(
                InitializeApplicationData.Params.WithSelectedLocation(gymId)
            )
        }
    }
}
