/*
 * Turns one HomeClassEntity into the display fields of a class card. setEntity posts the entity,
 * and each public LiveData maps it through a Function class into a date line, an optional time,
 * flags for format, waitlist and bookable states, and spot-reservation details. The reservation
 * result feeds a second level of maps for its icon URL and presence flags. emitViewDetails turns
 * the current entity into a ViewClassDetails event for observers of navigation.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.autocomplete.SingleEventLiveData2
import app.datetime.DateFormatters
import app.datetime.DateRanges
import app.home.SpotReservationState
import app.model3.BookabilityStatus
import app.model3.HomeClassEntity
import app.model3.LivestreamSource
import app.model3.ScheduleTime
import mapping2.toBookingInfo

class ClassDetailViewModel : ViewModel() {
    /**
     * Written only by setEntity through postValue, so reads of value see a new entity only after
     * the main thread applies it.
     */
    private val entity = MutableLiveData<HomeClassEntity>()

    class EntityGetterFunction : Function<HomeClassEntity, String> {
        override fun apply(o: HomeClassEntity): String = o.name
    }

    private val titleLiveData: LiveData<String> =
        entity.map(EntityGetterFunction()::apply)
    val title: LiveData<String>
        get() = titleLiveData

    class EntityStatusTextFunction : Function<HomeClassEntity, String> {
        /**
         * The when is an expression with no else, so it compiles only while these two cases cover
         * every ScheduleTime subtype; a null from either formatter becomes "".
         */
        override fun apply(o: HomeClassEntity): String = when (val v = o.date) {
            is ScheduleTime.TbdStartDate -> DateRanges.formatDate(
                v.startDate,
                DateFormatters.getLongWeekdayMonthDayFormatter(),
            )

            is ScheduleTime.StartDateTime -> DateRanges.formatZonedDate(
                v.startDateTime,
                DateFormatters.getLongWeekdayMonthDayFormatter(),
            )
        }.orEmpty()
    }

    val statusText: LiveData<String> =
        entity.map(EntityStatusTextFunction()::apply)

    class EntityDetailTextFunction : Function<HomeClassEntity, String?> {
        // A TBD start has no time of day, so this yields null; a known start yields only the short
        // time, since the date goes to statusText.
        override fun apply(o: HomeClassEntity): String? = when (val v = o.date) {
            is ScheduleTime.TbdStartDate -> null
            is ScheduleTime.StartDateTime -> DateRanges.formatZonedDateTime(
                v.startDateTime,
                DateFormatters.getShortTimeFormatter(),
            )
        }
    }

    val detailText: LiveData<String?> =
        entity.map(EntityDetailTextFunction()::apply)

    class IsEntityFlaggedFunction : Function<HomeClassEntity, Boolean> {
        // True only for this one LivestreamSource subtype; every other format maps to false.
        override fun apply(o: HomeClassEntity): Boolean = o.contentFormat is LivestreamSource.LivestreamMindbody
    }

    val isFlagged: LiveData<Boolean> = entity.map(IsEntityFlaggedFunction()::apply)

    class IsActivityTypeFunction : Function<HomeClassEntity, Boolean> {
        override fun apply(o: HomeClassEntity): Boolean = o.bookabilityStatus is BookabilityStatus.Waitlisted
    }

    val hasActivity: LiveData<Boolean> = entity.map(IsActivityTypeFunction()::apply)

    class ActivityIdFunction : Function<HomeClassEntity, Int?> {
        // Yields the waitlist position only for Waitlisted, so it can be non-null only when
        // hasActivity is true; every other status gives null.
        override fun apply(o: HomeClassEntity): Int? = when (val a = o.bookabilityStatus) {
            is BookabilityStatus.Waitlisted -> a.waitlistPosition
            else -> null
        }
    }

    val activityId: LiveData<Int?> = entity.map(ActivityIdFunction()::apply)

    class IsAppointmentFunction : Function<HomeClassEntity, Boolean> {
        override fun apply(o: HomeClassEntity): Boolean = o.bookabilityStatus is BookabilityStatus.Bookable
    }

    val isAppointment: LiveData<Boolean> = entity.map(IsAppointmentFunction()::apply)

    class DetailsFromEntityFunction : Function<HomeClassEntity, SpotReservationState.Reserved?> {
        // The toBookingInfo result is kept only if it is SpotReservationState.Reserved; the safe
        // cast turns any other state into null.
        override fun apply(o: HomeClassEntity): SpotReservationState.Reserved? =
            o.spotReservation.toBookingInfo() as? SpotReservationState.Reserved
    }

    val details: LiveData<SpotReservationState.Reserved?> =
        entity.map(DetailsFromEntityFunction()::apply)

    class DetailsDescriptionFunction : Function<SpotReservationState.Reserved?, String?> {
        override fun apply(o: SpotReservationState.Reserved?): String? = o?.iconUrl
    }

    /**
     * Chained on details rather than entity, so it updates only when details emits; null details
     * give a null icon URL.
     */
    val description: LiveData<String?> = details.map(DetailsDescriptionFunction()::apply)

    class IsNotEmptyFunction : Function<String?, Boolean> {
        // False for both null and "", so hasDescription is true only for a non-empty icon URL.
        override fun apply(o: String?): Boolean = !o.isNullOrEmpty()
    }

    val hasDescription: LiveData<Boolean> = description.map(IsNotEmptyFunction()::apply)

    class HasDetailsFunction : Function<SpotReservationState.Reserved?, Boolean> {
        override fun apply(o: SpotReservationState.Reserved?): Boolean = o != null
    }

    val hasDetails: LiveData<Boolean> = details.map(HasDetailsFunction()::apply)

    private val navigationEvents = SingleEventLiveData2<NavigationEvent>()
    val navigation: LiveData<NavigationEvent>
        get() = navigationEvents

    fun emitViewDetails() {
        // Does nothing until an entity has been applied; otherwise it posts the class instance id
        // and its location's site id.
        entity.value?.also {
            navigationEvents.postValue(
                NavigationEvent.ViewClassDetails(
                    classInstanceId = it.classInstanceId,
                    siteId = it.location.siteId,
                ),
            )
        }
    }

    fun setEntity(entity: HomeClassEntity) {
        this.entity.postValue(entity)
    }
}
