/*
 * Backs the profile schedule screen. fetchVisits collects the visit list and posts loading state
 * and results to LiveData. For past class bookings it groups the visits by site and requests
 * metrics once per site. It then writes each metrics entry into the matching visit's class details
 * in place before posting the list. cancel and joinVisit report progress through caller callbacks
 * or the actions stream, and buildVisitUri picks a deep link by booking type.
 */
package app.profile

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.ApiEndpoints
import api.Environment
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.autocomplete.composeResult
import app.formfields.DirectionState
import app.formfields.LivestreamAction
import visit.FacilityRequest
import app.metrics3.GetAppointmentsWithMetrics
import app.model.entity.BookingTimeframe
import app.model3.BookingDetails
import app.model3.RecordId
import app.model3.VisitEntity
import app.tracking.TrackingUris
import app.video.interactor.BuildUriWithNonce
import com.weldaza.fma.core.domain.SubscriberClientId
import fitness.metrics.VisitMetricsEntity
import renmelix.interactor.GetSelectedUserBusinessLink
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import profile.interactor.CancelVisitUseCase
import profile.interactor.GetProfileScheduleVisits
import v4.UserSelection

@StabilityInferred(parameters = 0)
class ProfileScheduleViewModel(
    private val getProfileScheduleVisits: GetProfileScheduleVisits,
    private val cancelVisit: CancelVisitUseCase,
    private val deepLinkRepository: TrackingUris,
    internal val buildUriWithNonce: BuildUriWithNonce,
    private val getAppointmentsWithMetrics: GetAppointmentsWithMetrics,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
) : ViewModel() {
    /**
     * Holds the running visits collection so each new fetchVisits call cancels the previous one
     * before starting another.
     */
    private var visitsJob: Job? = null

    private val mutableLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableLoading

    private val mutableVisitsResult = MutableLiveData<ApiResult<List<DirectionState>>>()
    val visits: LiveData<ApiResult<List<DirectionState>>> = mutableVisitsResult

    /**
     * Single-event stream of livestream outcomes that joinVisit posts.
     */
    internal val mutableActions = SingleEventLiveData2<app.formfields.LivestreamAction>()
    val actions: LiveData<app.formfields.LivestreamAction> = mutableActions

    /**
     * Returns a new LiveData on each call. loadingEvent gets true when collection starts and false
     * after each emitted result.
     */
    fun cancel(visitEntity: VisitEntity, loadingEvent: (Boolean) -> Unit) =
        cancelVisit(visitEntity)
            .onStart { loadingEvent(true) }
            .composeResult()
            .onEach { loadingEvent(false) }
            .asLiveData()

    fun fetchVisits() {
        // In the DEVELOPMENT environment nothing is loaded, and isLoading and visits keep their
        // current values.
        if (ApiEndpoints.getEnvironment() == Environment.DEVELOPMENT) {
            return
        }

        visitsJob?.cancel()
        visitsJob = getProfileScheduleVisits()
            .onStart { mutableLoading.postValue(true) }
            .catch { error ->
                mutableLoading.postValue(false)
                // This catch only sees errors from getProfileScheduleVisits and the operators
                // before it, because onEach sits downstream of it.
                mutableVisitsResult.postValue(ApiResult.failure(error))
            }.onEach { items ->

                mutableLoading.postValue(false)

                // Example: two past class visits at site 12 and one at site 7 give keys
                // RecordId("12") and RecordId("7"), with lists of two and one entries.
                val grouped = items.groupPreviousVisits()

                // An empty map means there are no past class visits, so the list is posted
                // unchanged without any metrics requests.
                if (grouped.isEmpty()) {
                    mutableVisitsResult.postValue(ApiResult.success(items))
                    return@onEach
                }

                // Load metrics for past class visits, one request per subscriber
                grouped.forEach { (subscriberId, appointments) ->
                    val result = SuspendComposeResult.runSuspend {
                        // The site key was built from siteId.toString(), so toLong turns it back
                        // into a number. For class instances 101 and 102 the ids are sent as
                        // "101,102".
                        getAppointmentsWithMetrics(
                            FacilityRequest(
                                facilityExternalId = subscriberId.value.toLong(),
                                clientId = SubscriberClientId.of(
                                    getSelectedUserBusinessLink(
                                        UserSelection.Self(
                                            subscriberId = subscriberId
                                        )
                                    )?.businessLink?.clientId?.value
                                ).value,
                                appointmentExternalIds = appointments.map { it.classInstanceId }
                                    .joinToString(",")
                            )
                        )
                    }
                    // A success with a null value counts as an empty list. Any other result posts
                    // the list without that site's metrics, and the loop moves on to the next
                    // site.
                    when (result) {
                        is ApiResult.Success -> items.applyVisitUpdates(result.value ?: emptyList())
                        else -> mutableVisitsResult.postValue(ApiResult.success(items))
                    }

                }
                // applyVisitUpdates changed the same objects held in items, so the list posted
                // here carries every metrics entry attached above.
                mutableVisitsResult.postValue(ApiResult.success(items))
                mutableVisitsResult.postValue(ApiResult.success(items))

            }.onCompletion { mutableLoading.postValue(false) }
            .launchIn(viewModelScope)
    }

    // Past class visits, grouped by the subscriber that owns their site
    private fun List<DirectionState>.groupPreviousVisits(): Map<RecordId, List<VisitSiteParam>> = this
        .filterIsInstance<DirectionState.DirectionAvailable>()
        .filter { it.direction == BookingTimeframe.PREVIOUS }
        .filter { it.entity.details is BookingDetails.ClassBooking }
        .map {
            // The cast cannot fail, because the filter above kept only ClassBooking details.
            val classDetails = (it.entity.details as BookingDetails.ClassBooking).classDetails
            VisitSiteParam(
                siteId = it.entity.location.siteId,
                classInstanceId = classDetails.classInstanceId
            )
        }
        .groupBy { visitSiteParam -> RecordId(visitSiteParam.siteId.toString()) }

    // Attaches each loaded metrics entry to the matching past class visit
    private fun List<DirectionState>.applyVisitUpdates(
        updatedVisits: List<VisitMetricsEntity>
    ) {
        // Matches a visit when its classInstanceId, as a string, equals the entry's externalId.
        // Entries with no match are ignored, and only the first matching visit is updated.
        updatedVisits.forEach { updatedVisit ->
            val classDetails = filterIsInstance<DirectionState.DirectionAvailable>()
                .find {
                    it.direction == BookingTimeframe.PREVIOUS &&
                            it.entity.details is BookingDetails.ClassBooking &&
                            (it.entity.details as BookingDetails.ClassBooking).classDetails.classInstanceId.toString() == updatedVisit.externalId
                }?.entity?.details as? BookingDetails.ClassBooking
            // Mutates the visit's details in place rather than building a new list, so observers
            // only see the change once the list is posted again.
            classDetails?.classDetails?.visitMetricsEntity = updatedVisit
        }
    }

    fun joinVisit(item: VisitEntity, livestreamUrl: String?, loadingEvent: ((Boolean) -> Unit)?) {
        when {
            // The checks run in order, so a missing or blank URL always yields Closed, even for a
            // visit that has started.
            livestreamUrl.isNullOrBlank() -> mutableActions.postValue(LivestreamAction.Closed)
            // A started visit posts Pending. The URL is only processed when the visit has not
            // started and check-in is open.
            item.hasStarted -> mutableActions.postValue(LivestreamAction.Pending)
            item.isCheckInOpen -> viewModelScope.launch(
                block = ProcessLivestreamUrlContinuation(loadingEvent, this, livestreamUrl)
            )
            else -> mutableActions.postValue(LivestreamAction.Closed)
        }
    }

    /**
     * Class bookings link by class instance id and appointment bookings by site visit id. Both
     * pass the location's siteId as a string.
     */
    fun buildVisitUri(item: VisitEntity): Uri = when (val details = item.details) {
        is BookingDetails.ClassBooking ->
            deepLinkRepository.getClassInstanceUri(
                classInstanceId = details.classDetails.classInstanceId,
                siteId = item.location.siteId.toString()
            )
        is BookingDetails.AppointmentBooking ->
            deepLinkRepository.getSiteVisitUri(
                siteVisitId = item.siteVisitId,
                siteId = item.location.siteId.toString()
            )
    }
}
