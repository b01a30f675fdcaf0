/*
 * Loads the room layout of a class for a client, renders it as a view state, and reserves the spot
 * the member picks. `load` must run first. It stores `configuration` and `clientId`, which `show`
 * and `reserve` read. `roomLayout` caches the last layout rendered. `selectSpot`, `selectGroup`
 * and `step` derive a new layout from that cache and render it again through `show`, so no fetch
 * is made. Until a layout has loaded they do nothing. The click callbacks built in `show` call
 * back into `step`, `reserve` and `groupChoices`.
 */
package syrenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.SingleEventLiveData
import app.model.ClientId
import app.model.Group
import app.model.RoomLayout2
import app.model.SpotId
import app.model.SpotSelection
import com.mindbodyonline.syrenix.ui.param.ClassConfiguration
import com.mindbodyonline.syrenix.ui.result.ReservationResult
import kotlinx.coroutines.launch
import usecase.GetRoomLayout
import usecase.ReserveOrUpdateSpot
import usecase.RoomLayoutGroupFilter

/** The pick-a-spot screen: the class's room layout as the member picks a spot, and the spot reserved for the booking. */
class SyreNixViewModel(
    private val getRoomLayout: GetRoomLayout,
    private val reserveOrUpdateSpot: ReserveOrUpdateSpot,
    private val groupFilter: RoomLayoutGroupFilter,
) : ViewModel() {
    private lateinit var configuration: ClassConfiguration
    private lateinit var clientId: String
    private var roomLayout: RoomLayout2? = null

    val viewState = MutableLiveData<SyreNixViewState>()
    val groupChoices = SingleEventLiveData<List<Group>>()
    val reserved = SingleEventLiveData<ReservationResult.Reserved>()
    val errors = SingleEventLiveData<Throwable>()

    fun load(configuration: ClassConfiguration, clientId: String) {
        this.configuration = configuration
        this.clientId = clientId
        viewModelScope.launch {
            // The fetch runs in `viewModelScope`, so it is dropped with the view model. A thrown
            // error goes to `errors` instead of leaving the screen without a state.
            runCatching { getRoomLayout.fetchRoomLayout(configuration.classInstanceId, configuration.classLocation, clientId) }
                .onSuccess(::show).onFailure { errors.setValue(it) }
        }
    }

    private fun show(layout: RoomLayout2) {
        roomLayout = layout
        // Every selection change rebuilds the whole view state. The group-choice callback offers
        // the groups of the layout rendered at that time.
        viewState.value = layout.toSyreNixViewState(
            clientId, configuration.userPresent,
            onSelectGroupClick = { groupChoices.setValue(layout.groups) },
            onZoomInClick = {}, onZoomOutClick = {},
            onPreviousSpotClick = { step(-1) }, onNextSpotClick = { step(1) },
            onActionClick = ::reserve
        )
    }

    fun selectSpot(id: SpotId) {
        // Only the cached copy changes; the server sees the choice when `reserve` runs.
        roomLayout?.let { show(it.copy(spotSelection = SpotSelection.SpecificSpot(id))) }
    }

    fun selectGroup(group: Group) {
        roomLayout?.let { show(groupFilter.filterGroup(it, group)) }
    }

    private fun step(by: Int) {
        val layout = roomLayout ?: return
        // Steps through spots that are free or already held by this client, in layout order. With
        // free = [A, B, C] and B selected, +1 picks C. At C, +1 asks for index 3, `getOrNull`
        // gives null, and nothing changes. If the selected spot is not in the list, `indexOf` is
        // -1: +1 picks A and -1 does nothing.
        val free = layout.spots.filter { it.isAvailable || it.isReservedBy(ClientId(clientId)) }
        free.getOrNull(free.indexOf(layout.selectedSpot) + by)?.let { selectSpot(it.id) }
    }

    private fun reserve() {
        val layout = roomLayout ?: return
        // Without a selected spot, nothing is sent.
        val spot = layout.selectedSpot ?: return
        viewModelScope.launch {
            runCatching {
                reserveOrUpdateSpot.reserveOrUpdateSpot(configuration.classInstanceId, configuration.classLocation, clientId, spot, layout)
            }.onSuccess { reserved.setValue(ReservationResult.Reserved(it.id.value, it.spotId.value)) }
                .onFailure {
                    // After a failed reservation the error is published and the layout is fetched
                    // again, so the screen is rebuilt from the server's current spots.
                    errors.setValue(it)
                    load(configuration, clientId)
                }
        }
    }
}
