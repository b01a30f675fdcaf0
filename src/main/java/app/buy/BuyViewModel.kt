/*
 * Exposes loading and category results for the buy screen, together with the login state and
 * whether a location picker should be shown. fetchCategories collects the categories flow in
 * viewModelScope and writes into two LiveData holders. The loading flag goes true when collection
 * starts and false on the first result or failure. The other values are read straight from their
 * interactors on each access.
 */
package app.buy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.categories.params.CategoriesParam
import app.categories.GetCategoriesWithContracts
import app.model3.CategoryState
import app.navigation.locations.GetLocationMode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import profile.interactor.GetUserLoginStatus

internal class BuyViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getLocationMode: GetLocationMode,
    private val getCategoriesWithContracts: GetCategoriesWithContracts,
) : ViewModel() {

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingState

    private val categoriesResult = MutableLiveData<ApiResult<List<CategoryState>>>()
    val categories: LiveData<ApiResult<List<CategoryState>>>
        get() = categoriesResult

    /**
     * Each call starts a new collection that runs until viewModelScope is cancelled, so repeated
     * calls can leave several collectors posting to the same LiveData.
     */
    fun fetchCategories(forceRefresh: Boolean = false) {
        getCategoriesWithContracts(CategoriesParam(forceRefresh = forceRefresh))
            .onStart {
                // postValue is used, so these updates are safe from any dispatcher but reach
                // observers later, on the main thread.
                loadingState.postValue(true)
            }.catch {
                loadingState.postValue(false)
                // A failure in the upstream flow ends this collection; the error is wrapped rather
                // than rethrown, so the screen sees it as a result.
                categoriesResult.postValue(ApiResult.failure(it))
            }.onEach {
                // Runs for each emission, so a flow that emits cached then fresh data posts two
                // successes.
                loadingState.postValue(false)
                categoriesResult.postValue(ApiResult.success(it))
            }
            .launchIn(viewModelScope)
    }

    /**
     * A new LiveData and a new flow collection are made on each read, so observers should read
     * this once and keep the result.
     */
    val shouldShowLocationSelector: LiveData<Boolean>
        get() {
            // True when the location mode is not single-location.
            val shouldShow = getLocationMode()
                .map { mode ->
                    !mode.isSingleLocation
                }
                .asLiveData()

            return shouldShow
        }

    val isLoggedIn: Boolean
        get() {
            return getUserLoginStatus.isAuthenticated()
        }
}
