/*
 * Loads one class visit's performance metrics when the view model is created and exposes them as a
 * screen state, plus a graph that switches with a metric filter. The init block calls
 * renderScreenData, which looks up the user's business link for the site, builds a ClientVisit,
 * fetches the metrics, caches them per metric type and then publishes Success or EmptyState.
 * isDataReady may move selectedFilter to BPM before the graph is chosen. selectFilter later reads
 * the same cache to swap the graph without fetching again.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import viewmodel.alerts.AlertViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import uistate.ClassesUiState
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.horizonfitnesscenter.R
import app.ui.emptystate.EmptyViewData
import renmelix.interactor.GetSelectedUserBusinessLink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.metrics4.toClassActivity
import app.metrics4.toMetricsByType
import app.model3.RecordId
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import v4.UserSelection
import app.metrics3.GetPerformanceMetrics
import app.metrics5.MetricsDetailsGraphViewState
import app.metrics5.MetricsDetailsViewState
import visit.ClientVisit
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PerformanceMetricsViewModel(
    private val args: PerformanceMetricsScreenArgs,
    private val getPerformanceMetrics: GetPerformanceMetrics,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
) : ViewModel() {

    /**
     * Starts as Loading so the screen shows progress until the fetch started from init finishes.
     */
    private val screenStateFlow = MutableStateFlow<ClassesUiState<MetricsDetailsViewState>>(ClassesUiState.Loading())

    val screenState: StateFlow<ClassesUiState<MetricsDetailsViewState>> = screenStateFlow

    val snackbarManager = AlertViewModel()

    /**
     * Compose state that defaults to RPM; isDataReady switches it to BPM when RPM has no chart
     * data.
     */
    val selectedFilter = mutableStateOf(MetricType.RPM)

    // Cache raw metrics data to use for switching graph filters
    private var metricsByFilter: Map<MetricType, MetricsDetailsGraphViewState> = LinkedHashMap()

    init {
        renderScreenData(args.siteId, args.visitId)
    }

    private fun renderScreenData(siteId: Long, visitId: Long) {
        // Reset to Loading at the start of every render, before the coroutine runs.
        screenStateFlow.value = ClassesUiState.Loading()

        viewModelScope.launch {
            val result = SuspendComposeResult.runSuspend {
                val selectedLink = getSelectedUserBusinessLink(UserSelection(recordId = RecordId(siteId.toString())))
                // When no link is found, siteId falls back to -1L, and the client id is passed to
                // SubscriberClientId.from even when it is null.
                val clientVisit = ClientVisit(
                    siteId = selectedLink?.businessLink?.siteId?.toLong() ?: -1L,
                    clientId = SubscriberClientId.from(selectedLink?.businessLink?.clientId?.value).value,
                    visitId = visitId
                )
                getPerformanceMetrics(clientVisit)
            }
            if (result is ApiResult.Success) {
                val metrics = result.value
                // The cache must be filled before isDataReady and the apply block below read it.
                metricsByFilter = metrics.toMetricsByType()

                // showToggleBar is evaluated as a constructor argument, before apply runs. Any BPM
                // fallback is therefore already in selectedFilter when the graph is picked. For
                // example, if RPM is empty and BPM has data, the filter becomes BPM, the toggle is
                // hidden and the BPM graph is shown.
                screenStateFlow.value = ClassesUiState.Success(
                    MetricsDetailsViewState(
                        classActivityViewState = metrics.details.toClassActivity(
                            args.siteId,
                            args.visitId,
                            args.className,
                            args.classDate,
                            args.classTime,
                            args.classDuration,
                            args.classDurationDescription,
                            args.activityEntity
                        ),
                        showToggleBar = isDataReady()
                    ).apply {
                        metricsDetailsGraphViewState.value =
                            metricsByFilter[selectedFilter.value] ?: MetricsDetailsGraphViewState()
                    }
                )
            } else if (result is ApiResult.Failure) {
                val error = result.error
                // Host-lookup, connection and timeout exceptions get the network snackbar; every
                // other error gets the generic class-detail loading message.
                when (error) {
                    is UnknownHostException,
                    is ConnectException,
                    is SocketTimeoutException -> {
                        snackbarManager.showNetworkError()
                    }

                    else -> snackbarManager.show(
                        EmptyViewData(
                            header = R.string.class_detail_loading_error
                        )
                    )
                }

                // After the snackbar, the screen moves to the empty state for both kinds of error.
                screenStateFlow.value = ClassesUiState.EmptyState(error as Exception, null)
            }
        }
    }

    /**
     * Returns true only when both RPM and BPM have a non-empty bar or line chart. As a side
     * effect, it moves the filter to BPM whenever RPM is not ready.
     */
    private fun isDataReady(): Boolean {
        val rpmMetrics = metricsByFilter[MetricType.RPM]
        val bpmMetrics = metricsByFilter[MetricType.BPM]
        val isRpmReady = rpmMetrics != null &&
            (!rpmMetrics.metricsBarChartViewState.isEmpty() || !rpmMetrics.metricsLineChartViewState.isEmpty)
        val isBpmReady = bpmMetrics != null &&
            (!bpmMetrics.metricsBarChartViewState.isEmpty() || !bpmMetrics.metricsLineChartViewState.isEmpty)
        if (!isRpmReady) {
            selectedFilter.value = MetricType.BPM
        }
        return isRpmReady && isBpmReady
    }

    /**
     * Outside Success, only the filter changes, so a pending load will later draw the graph for
     * this filter unless the BPM fallback overrides it. A type missing from the cache gets an
     * empty graph state.
     */
    fun selectFilter(graphFilter: MetricType) {
        selectedFilter.value = graphFilter
        (screenStateFlow.value as? ClassesUiState.Success)?.data?.metricsDetailsGraphViewState?.value =
            metricsByFilter[graphFilter] ?: MetricsDetailsGraphViewState()
    }
}
