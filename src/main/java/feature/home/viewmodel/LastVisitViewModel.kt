package feature.home.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.autocomplete.composeResult
import app.home.LastVisitState
import app.home.SpotReservationState
import app.home.VisitType
import app.metrics3.GetAppointmentsWithMetrics
import visit.FacilityRequest
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.horizonfitnesscenter.R
import renmelix.interactor.GetSelectedUserBusinessLink
import fitness.metrics.VisitMetricsEntity
import kotlinx.coroutines.launch
import mapping2.toOrder
import mapping2.toProgram
import profile.interactor.GymSettingsFlow

internal class LastVisitViewModel(
    val getGymSettings: GymSettingsFlow,
    private val getAppointmentsWithMetrics: GetAppointmentsWithMetrics,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
) : ViewModel() {
    /**
     * Live data holding the current [LastVisitState]
     */
    private val visitEntityData: MutableLiveData<LastVisitState> = MutableLiveData()
    val visitEntity: LiveData<LastVisitState> = visitEntityData

    /**
     * Live data class to observe gym settings to allow/disallow reviews
     */
    private val reviewSettingEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Tracks whether the review button can be shown, based on the gym settings and the visit
     */
    private val canReviewVisit = MediatorLiveData<Boolean>().apply {
        // Both flags start false, so the review button stays hidden until both sources have
        // delivered true.
        var isReviewSettingEnabled = false
        var isVisitReviewable = false

        fun isVisitReviewable(
            enableReviewMenuItem: Boolean,
            reviewableVisit: Boolean
        ): Boolean {
            // we want to show the review button if the gym settings allow reviews
            // and the visit has been reviewed already, was a class that the patron attended
            // or there is an instanceId of an attended class, which lets them review too.
            return enableReviewMenuItem && reviewableVisit
        }

        fun onReviewSettingEnabled(enabled: Boolean) {
            isReviewSettingEnabled = enabled
            value = isVisitReviewable(isReviewSettingEnabled, isVisitReviewable)
        }

        fun onVisitReviewableChanged(visit: LastVisitState) {
            // if visit has already been reviewed, we want to allow patron to edit the review
            val isAlreadyReviewed = visit.reviewId != null

            // if visit hasn't been reviewed, we want to ensure the patron
            // has attended the class or that the appointment
            // was actually created before we show the review button
            val isAttendedClass = visit.type == VisitType.APPOINTMENT && visit.instanceId != 0L
            // Classes are reviewable regardless of instanceId.
            val isClass = visit.type == VisitType.CLASS

            // reviewable just needs one of the cases to be true
            isVisitReviewable = isAlreadyReviewed || isClass || isAttendedClass
            value = isVisitReviewable(isReviewSettingEnabled, isVisitReviewable)
        }

        addSource(reviewSettingEnabled, ::onReviewSettingEnabled)
        addSource(visitEntity, ::onVisitReviewableChanged)
    }

    val hasComments = visitEntity.map {
        // Comments count as present only when the staff image URL is non-empty.
        !it.staffImageUrl.isNullOrEmpty()
    }

    /**
     * True when the gym settings allow reviews and the visit has already been reviewed
     */
    val canEditReview = MediatorLiveData<Boolean>().apply {
        var isReviewSettingEnabled = false
        var hasReviewedBefore = false

        fun canEdit(enabled: Boolean, reviewed: Boolean): Boolean {
            return enabled && reviewed
        }

        fun onReviewSettingEnabled(enabled: Boolean) {
            isReviewSettingEnabled = enabled
            value = canEdit(isReviewSettingEnabled, hasReviewedBefore)
        }

        fun onVisitChanged(visit: LastVisitState) {
            hasReviewedBefore = visit.reviewId != null
            value = canEdit(isReviewSettingEnabled, hasReviewedBefore)
        }

        addSource(reviewSettingEnabled, ::onReviewSettingEnabled)
        addSource(visitEntity, ::onVisitChanged)
    }

    private val reviewActions = SingleEventLiveData2<VisitAction>()
    val reviewAction: LiveData<VisitAction> = reviewActions

    /**
     * Spot reservation of the visit, when it is reserved
     */
    val businessLinkState: LiveData<SpotReservationState.Reserved?> = visitEntity.map {
        it.spotReservationState as? SpotReservationState.Reserved
    }

    val businessLinkName: LiveData<String?> = businessLinkState.map {
        it?.iconUrl
    }

    val hasBusinessLinkName = businessLinkName.map {
        !it.isNullOrEmpty()
    }

    val hasBusinessLink = businessLinkState.map {
        it != null
    }

    private val metricsData = MutableLiveData<VisitMetricsEntity?>()

    private val visitWithMetrics = SingleEventLiveData2<LastVisitState>()
    val visitWithMetricsData: LiveData<LastVisitState?> = visitWithMetrics

    val metricsAvailable: LiveData<Boolean> = metricsData.map { metrics ->
        metrics?.hasMetrics ?: false
    }

    val metricsVisibility: LiveData<Int> = metricsAvailable.map {
        if (it) View.VISIBLE else View.GONE
    }

    val metricsButtonId: LiveData<Int> = metricsAvailable.map {
        // -1 stands for no button id when metrics are unavailable.
        if (it) R.id.view_metrics_action_button else -1
    }

    /**
     * The review button is hidden whenever metrics exist; the metrics button takes its place.
     */
    val reviewVisibility: LiveData<Int> = metricsAvailable.map {
        if (it) View.GONE else View.VISIBLE
    }

    val actionsVisibility: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        var shouldShowReviewButton = false
        var shouldShowMetricsButton = false

        // Review wins over metrics. With metrics only, INVISIBLE keeps the layout space while
        // hiding the row. GONE applies only when neither is shown.
        fun computeButtonVisibility(): Int {
            return when {
                shouldShowReviewButton -> View.VISIBLE
                shouldShowMetricsButton -> View.INVISIBLE
                else -> View.GONE
            }
        }

        fun onReviewableChanged(shouldShow: Boolean) {
            shouldShowReviewButton = shouldShow
            value = computeButtonVisibility()
        }

        addSource(canReviewVisit, ::onReviewableChanged)

        fun onMetricsAvailableChanged(shouldShow: Boolean) {
            shouldShowMetricsButton = shouldShow
            value = computeButtonVisibility()
        }

        addSource(metricsAvailable, ::onMetricsAvailableChanged)
    }

    /**
     * Method that emits the correct action to the [reviewAction] livedata property
     */
    fun emitReviewAction() {
        // Does nothing until a visit has been set through updateVisit.
        visitEntity.value?.let {
            // A visit with a review id opens the existing review for editing; otherwise a new
            // review is started.
            if (it.reviewId != null) {
                reviewActions.postValue(VisitAction.EditReview(it.toOrder()))
            } else {
                reviewActions.postValue(VisitAction.NewReview(it.toProgram()))
            }
        }
    }

    init {
        // grab the gym settings to know whether to allow reviewable actions on visits
        viewModelScope.launch {
            // Keeps collecting, so later settings changes update the review buttons for as long as
            // the view model lives.
            getGymSettings().composeResult().collect {
                if (it is ApiResult.Success) {
                    reviewSettingEnabled.postValue(it.value.enableClassReviews)
                } else {
                    // Any non-success settings result disables reviews rather than keeping the
                    // last known value.
                    reviewSettingEnabled.postValue(false)
                }
            }
        }
    }

    fun updateVisit(entity: LastVisitState) {
        // postValue applies later on the main thread, so the metrics load gets the entity directly
        // rather than reading visitEntityData, which may still hold the previous visit.
        this.visitEntityData.postValue(entity)
        loadMetricsForVisit(entity)
    }

    fun refreshVisitWithMetrics() {
        // Yields null when no visit has been set, and that null is then posted. Without metrics
        // the appointment id falls back to 0L and activityEntity to null.
        val updatedEntity = visitEntityData.value?.copy(
            visitMetricsAppointmentId = metricsData.value?.appointmentId ?: 0L,
            activityEntity = metricsData.value?.activityEntity,
        )
        visitWithMetrics.postValue(updatedEntity)
    }

    private fun loadMetricsForVisit(visit: LastVisitState) {
        viewModelScope.launch {
            val result = SuspendComposeResult.runSuspend {
                val businessLink = getSelectedUserBusinessLink()
                // A missing site id is sent as -1L rather than failing the request.
                val facilityId = businessLink?.businessLink?.siteId?.toLong() ?: -1L
                val clientId: String = SubscriberClientId.from(businessLink?.businessLink?.clientId?.value).value
                getAppointmentsWithMetrics(
                    param = FacilityRequest(
                        facilityExternalId = facilityId,
                        clientId = clientId,
                        appointmentExternalIds = visit.instanceId.toString(),
                    ),
                )
            }
            // A result that is neither Success nor Failure leaves metricsData as it was.
            if (result is ApiResult.Success) {
                // Only the first metrics entry is kept. A null or empty list posts null, which
                // makes metricsAvailable false.
                metricsData.postValue(result.value?.firstOrNull())
            } else if (result is ApiResult.Failure) {
                // Assume no metrics is available
                metricsData.postValue(null)
            }
        }
    }
}
