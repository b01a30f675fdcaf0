/*
 * Gives the booking screen its tab list, a loading flag, a schedule filter flag and the
 * single-location mode, all as LiveData. Every tab load goes through launchSubscriberTabs. It
 * cancels any earlier load, sets the loading flag, and pushes each result into a shared StateFlow
 * that backs the tabs LiveData, so getTabs and refreshTabs feed the same observers.
 */
package app.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.composeResult
import app.navigation.locations.GetLocationMode
import app.params.GetSubscriberTabsParam
import book.interactor.SubscriberTabs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import profile.interactor.GetUserLoginStatus
import profile.interactor.GymSettingsFlow
import app.model3.Tab

internal class BookViewModel(
    private val getSubscriberTabs: SubscriberTabs,
    private val getLocationMode: GetLocationMode,
    private val getGymSettings: GymSettingsFlow,
    private val getUserLoginStatus: GetUserLoginStatus
) : ViewModel() {
    /**
     * The initial value is a loading result with an empty list, so observers receive a value
     * before the first request finishes.
     */
    private val tabsState = MutableStateFlow(ApiResult.loading<List<Tab>>(data = emptyList()))
    /**
     * This conversion happens once, so every getTabs call returns the same LiveData instance.
     */
    private val tabs = tabsState.asLiveData(viewModelScope.coroutineContext)

    private val loadingState = MutableLiveData<Boolean>(false)
    private val loading: LiveData<Boolean> = loadingState

    private var subscriberTabsJob: Job? = null

    /**
     * The getter builds a new flow and LiveData on each access; the value is true only when the
     * gym setting enables the filter and the user is logged in, and any error becomes false.
     */
    val scheduleFilterSetting: LiveData<Boolean>
        get() = getGymSettings().map {
            it.showBookFilter && getUserLoginStatus.isAuthenticated()
        }.catch { emit(false) }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Each call starts a new load and cancels the one before it.
     */
    fun getTabs(): LiveData<ApiResult<List<Tab>>> {
        launchSubscriberTabs(GetSubscriberTabsParam())
        return tabs
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun isSingleLocation(): LiveData<Boolean> {
        return flow {
            // Only the first location mode value is used; an error there results in false.
            emit(getLocationMode().first())
        }.map {
            it.isSingleLocation
        }.catch {
            emit(false)
        }.asLiveData(viewModelScope.coroutineContext)
    }

    fun refreshTabs(refresh: Boolean) {
        launchSubscriberTabs(GetSubscriberTabsParam(refresh))
    }

    private fun launchSubscriberTabs(param: GetSubscriberTabsParam) {
        // Cancelling first prevents an older, slower request from overwriting the results of a
        // newer one.
        subscriberTabsJob?.cancel()
        subscriberTabsJob = getSubscriberTabs(param).composeResult()
            .onEach {
                // The loading flag is cleared on every result that composeResult emits, whatever
                // its status.
                loadingState.value = false
                tabsState.value = it
            }
            .onStart {
                loadingState.value = true
                emit(ApiResult.loading(data = emptyList()))
            }
            .launchIn(viewModelScope)
    }

}
