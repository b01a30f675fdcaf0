/*
 * Loads the user's attended classes with metrics once, when the view model is created, and exposes
 * the outcome as a ClassesUiState flow. Messages reach the user separately through snackbarState.
 * An empty list, a null list and a failed call each show a different message, and all three leave
 * the state as EmptyState. The request is built from the selected business link, with placeholder
 * values when none is available.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import viewmodel.alerts.AlertViewModel
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import com.weldaza.horizonfitnesscenter.R
import app.location2.CredentialsManager
import app.ui.emptystate.EmptyViewData
import renmelix.interactor.GetSelectedUserBusinessLink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.metrics4.toAgendaItems
import visit.FacilityRequest
import app.metrics3.GetAppointmentsWithMetricsDetails
import app.metrics5.ClassActivityViewState
import uistate.ClassesUiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@StabilityInferred(parameters = 0)
class PerformanceMetricsClassesViewModel(
    private val getAppointmentsWithMetricsDetails: GetAppointmentsWithMetricsDetails,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
    private val credentialsManager: CredentialsManager,
) : ViewModel() {

    /**
     * Starts as Loading, so collectors see a loading state until the fetch finishes.
     */
    private val _state = MutableStateFlow<ClassesUiState<List<ClassActivityViewState>>>(ClassesUiState.Loading())
    val state: StateFlow<ClassesUiState<List<ClassActivityViewState>>> = _state

    val snackbarState = AlertViewModel()

    /**
     * The fetch starts once, at construction.
     */
    init {
        fetchMetricsClasses()
    }

    private fun showGenericError() {
        snackbarState.show(
            EmptyViewData(
                header = R.string.generic_error_message_header,
            )
        )
    }

    private fun showMetricsUnavailable() {
        snackbarState.show(
            EmptyViewData(
                header = R.string.profile_metrics_unavailable_header,
                subHeader = R.string.profile_metrics_unavailable_subheader
            )
        )
    }

    private fun showNoClassesAttended() {
        snackbarState.show(
            EmptyViewData(
                header = R.string.profile_metrics_no_classes_attended_header,
                subHeader = R.string.profile_metrics_no_classes_attended_subheader
            )
        )
    }

    private fun fetchMetricsClasses() {
        viewModelScope.launch {
            val result = SuspendComposeResult.runSuspend {
                // Without a selected link or business link, the request uses facility id -1 and an
                // empty client id; a missing siteId or clientId on its own falls back to the same
                // values.
                getAppointmentsWithMetricsDetails(
                    getSelectedUserBusinessLink()?.businessLink?.run {
                        FacilityRequest(
                            facilityExternalId = siteId?.toLong() ?: -1L,
                            clientId = clientId?.value ?: "",
                            includeMetrics = true,
                        )
                    } ?: FacilityRequest(
                        facilityExternalId = -1L,
                        clientId = "",
                        includeMetrics = true,
                    ),
                )
            }

            when (result) {
                is ApiResult.Success -> {
                    val visits = result.value
                    // Null and empty are distinct outcomes: an empty list shows the
                    // metrics-unavailable message, and a null one shows the no-classes-attended
                    // message.
                    if (visits != null) {
                        if (visits.isEmpty()) {
                            showMetricsUnavailable()
                            // The Exception carries no message; the state only needs an error
                            // value here.
                            _state.value =
                                ClassesUiState.EmptyState(
                                    Exception(""),
                                    null,
                                )
                        } else {
                            // Agenda items are built with the credentials manager's current site
                            // id.
                            _state.value =
                                ClassesUiState.Success(visits.toAgendaItems(credentialsManager.currentSiteId()))
                        }
                    } else {
                        showNoClassesAttended()
                        _state.value =
                            ClassesUiState.EmptyState(
                                Exception(""),
                                null,
                            )
                    }
                }

                is ApiResult.Failure -> {
                    val error = result.error
                    // Unknown host, refused connection and timeout count as network failures and
                    // get the network message; every other error gets the generic one.
                    if (error is UnknownHostException ||
                        error is ConnectException ||
                        error is SocketTimeoutException
                    ) {
                        snackbarState.showNetworkError()
                    } else {
                        showGenericError()
                    }
                    // The state keeps the failure's own error, unlike the empty-result cases.
                    _state.value =
                        ClassesUiState.EmptyState(
                            error as Exception,
                            null,
                        )
                }
            }
        }
    }
}
