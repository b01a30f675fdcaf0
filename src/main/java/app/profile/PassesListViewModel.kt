/*
 * Loads a gym's passes and its display settings and merges them into one observable screen state.
 * fetchViewConfig collects the settings, maps them to a view config (falling back to
 * PassesViewConfig(false) when the result is not a success), then calls fetchPasses, which joins
 * active and inactive passes into one list. Both results land in private LiveData that a
 * MediatorLiveData joins, emitting only once each has a value. Both flows write the shared loading
 * flag, so whichever emits last decides it.
 */
package app.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.composeResult
import app.formfields.PassState
import app.formfields.PassesState
import app.formfields.PassesViewConfig
import app.logout.GetPassesParam
import app.profile.merge.toPassesViewConfig
import app.tracking.TrackingUris
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import profile.interactor.GetActivePasses
import profile.interactor.GetInactivePasses
import profile.interactor.GymSettingsFlow

class PassesListViewModel(
    private val getActivePasses: GetActivePasses,
    private val getInactivePasses: GetInactivePasses,
    private val getGymSettings: GymSettingsFlow,
    private val deepLinkRepository: TrackingUris
) : ViewModel() {
    /**
     * Kept so a repeated call cancels the earlier collection first, leaving one collector writing
     * results.
     */
    private var passesJob: Job? = null
    private var viewConfigJob: Job? = null

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val passesResult: MutableLiveData<ApiResult<List<PassState>>> = MutableLiveData()
    private val viewConfigResult: MutableLiveData<PassesViewConfig> = MutableLiveData()
    private val passesState: LiveData<PassesState>

    init {
        passesState = MediatorLiveData<PassesState>().apply {
            var passes: ApiResult<List<PassState>>? = null
            var viewConfig: PassesViewConfig? = null

            // Emits a state only once both the passes and the view config are known
            fun emitCombinedState() {
                val localPasses = passes
                val localViewConfig = viewConfig
                if (localPasses != null && localViewConfig != null) {
                    // A failure discards the view config and yields an error state, while a
                    // success pairs the passes with the latest config.
                    value = when (localPasses) {
                        is ApiResult.Success -> PassesState.PassesReady(
                            passes = localPasses.value,
                            passesViewConfig = localViewConfig
                        )
                        is ApiResult.Failure -> PassesState.PassesError(
                            error = localPasses.error
                        )
                    }
                }
            }

            addSource(passesResult) { passesResponse ->
                passes = passesResponse
                emitCombinedState()
            }
            addSource(viewConfigResult) { response ->
                viewConfig = response
                emitCombinedState()
            }
            // Both sources are still null at this point, so this call emits nothing.
            emitCombinedState()
        }
    }

    fun fetchPasses(forceRefresh: Boolean = false) {
        passesJob?.cancel()
        val params = GetPassesParam(forceRefresh)
        // Active passes come first in the merged list, and combine re-emits whenever either flow
        // emits once both have emitted.
        val passesFlow = getActivePasses(params)
            .combine(getInactivePasses(params)) { active, inactive -> active + inactive }
            .onStart { loadingMutable.postValue(true) }
            .composeResult()
            .onEach {
                loadingMutable.postValue(false)
                passesResult.postValue(it)
            }
        passesJob = passesFlow.launchIn(viewModelScope)
    }

    fun fetchViewConfig() {
        viewConfigJob?.cancel()
        val configFlow = getGymSettings()
            .onStart { loadingMutable.postValue(true) }
            .composeResult()
            .onEach { result ->
                loadingMutable.postValue(false)
                if (result is ApiResult.Success) {
                    // Set synchronously with value, which relies on viewModelScope collecting on
                    // the main dispatcher.
                    viewConfigResult.value = result.value.toPassesViewConfig()
                } else {
                    viewConfigResult.value = PassesViewConfig(false)
                }
                // Every settings emission restarts the pass fetch without forceRefresh, so passes
                // reload after each settings change.
                fetchPasses()
            }
        viewConfigJob = configFlow.launchIn(viewModelScope)
    }

    fun getDeepLinkUri(): Uri = deepLinkRepository.baseUri
    fun getPassesState(): LiveData<PassesState> = passesState
}
