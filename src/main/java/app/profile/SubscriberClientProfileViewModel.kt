/*
 * Loads the state for a client profile screen. fetchData starts three pieces of work: a
 * visits-count flow that feeds profile and refreshing, a coroutine that chooses the loading flag
 * from the selected profile lookup, and a rank request for the linked client id. Each one posts to
 * LiveData from viewModelScope on its own, so results arrive in no fixed order. Only the visits
 * flow is kept in fetchJob and replaced when fetchData runs again.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiEndpoints
import api.Environment
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.logout.GetClientRanksParam
import app.model.entity.Availability
import app.model.entity.ClientRankEntity
import com.weldaza.fma.core.domain.SubscriberClientId
import renmelix.interactor.GetSelectedUserBusinessLink
import feature.location.interactor.GetSiteSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import profile.interactor.GetClientRanks
import profile.interactor.GetSelectedSubscriberClientProfile
import profile.interactor.VisitsCountState
import dorletec.ProfileLookupResult

class SubscriberClientProfileViewModel(
    private val getVisitsCountState: VisitsCountState,
    private val getSiteSettings: GetSiteSettings,
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
    private val getClientRanks: GetClientRanks,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink
) : ViewModel() {

    private var fetchJob: Job? = null

    private val _loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loadingState

    private val _profileState = MutableLiveData<ApiResult<Availability>>()
    val profile: LiveData<ApiResult<Availability>> = _profileState

    private val _refreshingState = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = _refreshingState

    private val _clientRanksState = SingleEventLiveData2<List<ClientRankEntity>>()
    val clientRanks: LiveData<List<ClientRankEntity>> = _clientRanksState

    fun fetchData() {
        // In the DEVELOPMENT environment nothing is fetched, and every LiveData keeps its last
        // value.
        if (ApiEndpoints.getEnvironment() == Environment.DEVELOPMENT) {
            return
        }

        fetchJob?.cancel()

        // catch sits before map, so it only handles errors from the upstream flow, not errors
        // thrown inside map. map runs purely for its side effects, and launchIn ties collection to
        // viewModelScope.
        fetchJob = getVisitsCountState()
            .onStart {
                _refreshingState.postValue(true)
            }
            .catch { throwable ->
                _profileState.postValue(ApiResult.Failure(error = throwable))
                // Refreshing is cleared on either outcome, and after catch the flow completes.
                _refreshingState.postValue(false)
            }
            .map { profileResult ->
                _profileState.postValue(ApiResult.Success(value = profileResult))
                _refreshingState.postValue(false)
            }.launchIn(scope = viewModelScope)

        viewModelScope.launch {
            // Example: an Unknown lookup on a site whose settings allow new clients to create
            // accounts posts true, while Error always posts false.
            val showLoading = when (getSelectedSubscriberClientProfile.invoke()) {
                ProfileLookupResult.Unknown -> getSiteSettings.asSuspending().allowNewClientsToCreateAccounts
                is ProfileLookupResult.Available -> true
                is ProfileLookupResult.Error -> false
            }
            _loadingState.postValue(showLoading)
        }

        fetchClientRanks()
    }

    private fun fetchClientRanks() {
        viewModelScope.launch {
            val identityInfo = getSelectedUserBusinessLink.invoke()
            // A null anywhere in this chain reaches SubscriberClientId.of as null, and an empty
            // resulting value means there is no client.
            val clientId = SubscriberClientId.of(value = identityInfo?.businessLink?.clientId?.value).value
            if (clientId.isEmpty()) {
                _clientRanksState.postValue(null)
                return@launch
            }

            // The site settings read and the rank request both run inside runSuspend, and every
            // outcome other than Success posts null.
            val result = SuspendComposeResult.runSuspend {
                val siteId = getSiteSettings.asSuspending().siteId
                val param = GetClientRanksParam(
                    clientId = clientId,
                    siteId = siteId
                )
                getClientRanks.invoke(param = param)
            }
            when (result) {
                is ApiResult.Success -> if (result.value.isNullOrEmpty()) {
                    // A null or empty list is posted as null, so observers get the same signal for
                    // no ranks, no client and failure.
                    _clientRanksState.postValue(null)
                } else {
                    _clientRanksState.postValue(result.value)
                }

                else -> _clientRanksState.postValue(null)
            }
        }
    }
}
