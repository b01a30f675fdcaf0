/*
 * Drives the More screen by collecting user state and tab item flows into LiveData for the view.
 * fetchData posts each user state, then collects the tab items for that state and splices in the
 * placeholder entries that updateItems last built. The placeholder list is read on every tab item
 * emission, so a later updateItems call only changes later emissions. shouldShowLocationSelector
 * turns location modes into a boolean stream, and signOut logs started, completed or failed around
 * the logout call.
 */
package app.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.ActionNames
import app.analytics.trackEvent
import app.analytics.BookingFlowNames
import app.analytics.ScreenIds
import app.analytics2.ActionNames as ActionNames2
import app.analytics2.OperationStatus
import app.analytics2.StatusSanitizer
import app.location.LocationMode
import app.logout.LogoutReason
import app.logout.LogoutUserParam
import app.model3.UserLogoutEvent
import app.navigation.locations.GetLocationMode
import app.navigation.locations.MoreTabItemsInteractor
import app.navigation.locations.MoreUserStateInteractor
import app.presentation.ConnectState
import app.presentation.DashboardState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import profile.interactor.LogoutUser

internal class MoreViewModel(
    private val getMoreTabItems: MoreTabItemsInteractor,
    private val getMoreUserState: MoreUserStateInteractor,
    private val logoutUser: LogoutUser,
    private val getLocationMode: GetLocationMode
) : ViewModel() {

    /**
     * Adapts the location mode flow into a boolean flow by handing every mode to a
     * LocationSelectorCollector.
     */
    class LocationSelectorFlow(private val flow: Flow<LocationMode>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val locationModeCollector =
                LocationSelectorCollector(
                    collector
                )
            flow.collect(locationModeCollector)
        }
    }

    class LocationSelectorCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<LocationMode> {
        override suspend fun emit(value: LocationMode) {
            // Emits true exactly when isSingleLocation is false.
            collector.emit(!value.isSingleLocation)
        }

    }

    private val mutableMoreItems = MutableLiveData<List<DashboardState>>()
    private val mutableUserState = MutableLiveData<ConnectState>()

    val moreItems: LiveData<List<DashboardState>> = mutableMoreItems
    val userState: LiveData<ConnectState> = mutableUserState

    /**
     * Rebuilt by updateItems and copied into every tab item list that fetchData posts.
     */
    private val placeholderItems = mutableListOf<DashboardState>()

    private fun logEvent(status: StatusSanitizer) {
        trackEvent(
            name = ActionNames.login,
            region = ScreenIds.login,
            feature = BookingFlowNames.login,
            action = ActionNames2.logoutAction,
            status = status
        )
    }

    fun fetchData() {
        getMoreUserState()
            .onEach {
                mutableUserState.postValue(it)
            }
            .flatMapConcat {
                getMoreTabItems()
                    .onEach {
                        // placeholders go right after the first tab item
                        val collatedItems = it.toMutableList()
                        // With items [A, B] and one placeholder the result is [A, EmptyState, B];
                        // an empty item list makes index 1 out of range.
                        collatedItems.addAll(1, placeholderItems)
                        mutableMoreItems.postValue(collatedItems)
                    }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each BuyTab adds one EmptyState and other tabs add nothing, so two BuyTabs give two
     * placeholders.
     */
    fun updateItems(items: List<BottomNavigationTab>) {
        placeholderItems.clear()

        for (item in items) {
            when (item) {
                is BottomNavigationTab.BuyTab -> placeholderItems.add(DashboardState.EmptyState)
                else -> {}
            }
        }
    }

    /**
     * Each call builds a new LiveData with its own collection of getLocationMode.
     */
    fun shouldShowLocationSelector(): LiveData<Boolean> =
        LocationSelectorFlow(
            getLocationMode()
        ).asLiveData()

    fun signOut(param: () -> Unit) {
        // Logged before the coroutine starts, so a started event is recorded even if the launch is
        // cancelled.
        logEvent(OperationStatus.startedStatus)
        viewModelScope.launch {
            try {
                logoutUser(
                    LogoutUserParam(
                        LogoutReason.UserInitiated,
                        UserLogoutEvent.LogoutSource2.UserLoggedOut("More"),
                        param
                    )
                )
                // Reached only when logoutUser returns without throwing.
                logEvent(OperationStatus.completedStatus)
            } catch (e: Exception) {
                logEvent(OperationStatus.failedStatus)
                // Cancellation is logged as failed and then rethrown so the coroutine still
                // cancels; other exceptions stop here after logging.
                if (e is CancellationException) throw e
            }
        }
    }

}
