/*
 * Fetches one staff record with a suspend interactor and exposes it as screen-ready LiveData: a
 * title, the image URL, an HTML-rendered bio, plus loading and error flags. loadStaff raises the
 * loading flag, then runs the interactor inside viewModelScope through
 * SuspendComposeResult.runSuspend, which yields an ApiResult. A success posts the entity, which
 * feeds the three mapped fields. A failure sends an alert through actions and raises the error
 * flag.
 */
package app.staff.detail

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.android.volley.NoConnectionError
import com.weldaza.horizonfitnesscenter.R
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import app.model3.StaffEntity
import network.NetworkUnavailableException
import app.staff.GetStaffParam
import app.ui.emptystate.EmptyViewData
import app.util4.describe
import kotlinx.coroutines.launch
import staff.interactor.GetStaffInteractor
import viewmodel.alerts.AlertViewModel

/**
 * Loads a staff member through [GetStaffInteractor] and exposes it for display.
 */
class StaffDetailViewModel(
    private val getStaff: GetStaffInteractor
) : ViewModel() {

    val actions = AlertViewModel()

    private val staffResult = MutableLiveData<StaffEntity>()
    /**
     * These mapped values emit nothing until the first successful load posts an entity, then
     * recompute on every later post.
     */
    val title: LiveData<String> = staffResult.map { it.describe() }
    val subtitle: LiveData<String?> = staffResult.map { it.imageUrl }
    val description: LiveData<Spanned> = staffResult.map {
        HtmlCompat.fromHtml(it.bio, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private val loadingState = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loadingState.map { it }

    private val errorState = MutableLiveData(false)
    val isError: LiveData<Boolean> = errorState.map { it }

    fun loadStaff(staffId: Long, siteId: String) {
        // postValue defers the update to the main thread, so observers may see true slightly after
        // the call returns.
        loadingState.postValue(true)

        viewModelScope.launch {
            SuspendComposeResult.runSuspend {
                getStaff(GetStaffParam(staffId = staffId, siteId = siteId))
            }.let { result: ApiResult<StaffEntity> ->
                when (result) {
                    is ApiResult.Success -> {
                        staffResult.postValue(result.value)
                        errorState.postValue(false)
                    }

                    is ApiResult.Failure -> {
                        val error: Throwable = result.error
                        // Both exception types count as having no connection and get the dedicated
                        // network alert; any other error gets a generic message with a refresh
                        // button.
                        if (error is NetworkUnavailableException || error is NoConnectionError) {
                            actions.showNetworkError()
                        } else {
                            actions.show(
                                args = EmptyViewData(
                                    header = R.string.class_detail_loading_error,
                                    showRefreshButton = true
                                )
                            )
                        }
                        // staffResult is left unchanged here, so the fields from an earlier
                        // success keep their values alongside the error flag.
                        errorState.postValue(true)
                    }
                }
            }

            // Runs after either branch has finished, so the loading flag clears on success and on
            // failure alike.
            loadingState.postValue(false)
        }
    }
}
