/*
 * Loads a user's appointments with metrics, groups them into summaries per ReportPeriod and
 * publishes the summary for the chosen period through metricsState. fetchMetrics runs the request
 * in viewModelScope. On success it caches the summaries and selects the Daily period. Otherwise it
 * publishes an empty state and posts an alert through messages. selectFilter only reads the cached
 * map, so before a successful fetch it publishes a blank MetricsSummaryViewState. selectedUser
 * remembers the last user requested, so repeated calls for the same user are skipped.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import viewmodel.alerts.AlertViewModel
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import app.filters.UserIdentityState
import app.metrics3.GetAppointmentsWithMetricsDetails
import app.metrics4.summariesByRange
import app.metrics5.MetricsSummaryViewState
import app.schedule.ReportPeriod
import app.ui.emptystate.EmptyViewData
import com.weldaza.horizonfitnesscenter.R
import renmelix.interactor.GetSelectedUserBusinessLink
import visit.FacilityRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uistate.ClassesUiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CyraLioViewModel(
    private val getAppointmentsWithMetricsDetails: GetAppointmentsWithMetricsDetails,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink
) : ViewModel() {

    /**
     * Stays in Loading until the first fetch for a user finishes, whether it succeeds or fails.
     */
    private val mutableMetricsState = MutableStateFlow<ClassesUiState<MetricsSummaryViewState>>(ClassesUiState.Loading())
    val metricsState: StateFlow<ClassesUiState<MetricsSummaryViewState>> = mutableMetricsState

    /**
     * This is set before the request is launched. A later call for an equal user is therefore
     * skipped even if the earlier load failed, unless swipeForcedRefresh is true.
     */
    var selectedUser: UserIdentityState? = null
        private set

    private val defaultFilter = ReportPeriod.Daily
    /**
     * This is replaced only on a successful, non-empty load. Periods missing from the map fall
     * back to an empty summary in selectFilter.
     */
    private var metricsByFilter: Map<ReportPeriod, MetricsSummaryViewState?> = mutableMapOf()
    val messages: AlertViewModel = AlertViewModel()
    val selectedFilterState: MutableState<ReportPeriod> = mutableStateOf(defaultFilter)

    fun fetchMetrics(
        swipeForcedRefresh: Boolean = false,
        selectedUser: UserIdentityState
    ) {
        // A new user (by equality) or a pull-to-refresh triggers a load. Any other call does
        // nothing.
        if (swipeForcedRefresh || selectedUser != this.selectedUser) {
            this.selectedUser = selectedUser
            viewModelScope.launch {
                // runSuspend turns the block's outcome into an ApiResult, which the when below
                // splits into Success and Failure.
                val result = SuspendComposeResult.runSuspend {
                    val businessLink = getSelectedUserBusinessLink.invoke()
                    // The request is still sent when the business link or its ids are absent,
                    // using a facility id of -1 and a blank client id. Metrics and a forced
                    // refresh are always requested.
                    getAppointmentsWithMetricsDetails(
                        FacilityRequest(
                            facilityExternalId = businessLink?.businessLink?.siteId?.toLong() ?: -1,
                            clientId = businessLink?.businessLink?.clientId?.value ?: "",
                            includeMetrics = true,
                            forceRefresh = true
                        )
                    )
                }
                when (result) {
                    is ApiResult.Success -> {
                        val appointmentsList = result.value
                        // A null list and an empty list are handled differently: null shows the
                        // no-classes-attended alert, and empty shows the metrics-unavailable
                        // alert.
                        if (appointmentsList == null) {
                            showNoClassesAttended()
                            mutableMetricsState.value =
                                ClassesUiState.EmptyState(Exception("No classes attended"), null)
                        } else if (appointmentsList.isEmpty()) {
                            showMetricsUnavailable()
                            mutableMetricsState.value =
                                ClassesUiState.EmptyState(Exception("No metrics"), null)
                        } else {
                            // After every successful load the view resets to the Daily period,
                            // even if another period was chosen before.
                            metricsByFilter = appointmentsList.summariesByRange()
                            selectFilter(defaultFilter)
                        }
                    }

                    is ApiResult.Failure -> {
                        // Host lookup, connection and timeout failures get the network alert.
                        // Every other failure gets the generic header.
                        if (result.error is UnknownHostException || result.error is ConnectException || result.error is SocketTimeoutException) {
                            messages.showNetworkError()
                        } else {
                            showGenericError()
                        }
                        mutableMetricsState.value = ClassesUiState.EmptyState(result.error as Exception, null)
                    }
                }

            }
        }
    }

    private fun showGenericError() {
        messages.show(
            EmptyViewData(
                header = R.string.generic_error_message_header
            )
        )
    }

    private fun showMetricsUnavailable() {
        EmptyViewData(
            header = R.string.profile_metrics_unavailable_header,
            subHeader = R.string.profile_metrics_unavailable_subheader
        ).let {
            messages.show(it)
        }
    }

    private fun showNoClassesAttended() {
        EmptyViewData(
            header = R.string.profile_metrics_no_classes_attended_header,
            subHeader = R.string.profile_metrics_no_classes_attended_subheader
        ).let {
            messages.show(it)
        }
    }

    /**
     * Updates the chip selection and the published summary together, so the two stay in step.
     */
    fun selectFilter(filterType: ReportPeriod) {
        selectedFilterState.value = filterType
        mutableMetricsState.value =
            ClassesUiState.Success(
                metricsByFilter[filterType] ?: MetricsSummaryViewState()
            )
    }
}
