/*
 * Converts a ClassEntity into the shapes other layers need: a ClassConfiguration for booking, a
 * ClassTypeObject carrying string dates, and a CalendarEvent. withPaymentStatus instead returns a
 * copy whose booking state takes a payment requirement into account. Each converter reads the
 * entity's ScheduleTime, which holds either a start and end date-time or only a start date, and
 * picks its output from that. No function keeps state, so they can be called in any order.
 */
package app.mapper

import app.datetime.formatShortZoneName
import calendar.model.CalendarEvent
import app.model.ClassInstanceId
import app.model.ClassLocationId
import app.model.ClassSiteId
import app.model3.BookingState
import app.model3.ClassEntity
import app.model3.LivestreamSource
import app.model3.PaymentRequirement
import app.model3.ScheduleTime
import app.model3.StaffRecord
import app.profile.merge.toStaff
import com.weldaza.fma.core.data.remote.model.Status
import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.domain.Enrollment
import com.mindbodyonline.domain.FavoriteClass
import com.mindbodyonline.domain.Location
import com.mindbodyonline.syrenix.domain.ClassLocation
import com.mindbodyonline.syrenix.ui.param.ClassConfiguration
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import schedule.mapping.formatSummary

/**
 * The numeric ids become their decimal strings inside the typed id wrappers, and readOnly is
 * passed through unchanged as userPresent.
 */
fun ClassEntity.toClassConfiguration(
    canWaitlist: Boolean,
    readOnly: Boolean
): ClassConfiguration {
    return ClassConfiguration(
        id = ClassInstanceId(id.toString()),
        classLocation = ClassLocation(
            ClassLocationId(location.locationId.toString()),
            ClassSiteId(location.siteId.toString())
        ),
        waitlistable = canWaitlist,
        userPresent = readOnly
    )
}
/**
 * Picks Enrollment when isEnrollment is true, otherwise FavoriteClass, then fills the fields they
 * share; the ids are narrowed with toInt().
 */
fun ClassEntity.toClassTypeObject(isEnrollment: Boolean): ClassTypeObject {
    val classTypeObject: ClassTypeObject =
        if (isEnrollment) Enrollment() else FavoriteClass()

    classTypeObject.id = id.toInt()
    classTypeObject.programId = programId.toInt()
    classTypeObject.classTypeId = classTypeId.toInt()
    classTypeObject.classDescriptionId = classDescriptionId.toInt()
    classTypeObject.name = name
    dateTime.also {
        // A date-only schedule sets the MM/dd/yyyy date and clears both times. A full schedule
        // also sets start and end times through ISO_LOCAL_TIME, so 18:30 prints as 18:30:00, with
        // a fraction added only when nanoseconds are non-zero.
        when (it) {
            is ScheduleTime.TbdStartDate -> {
                classTypeObject.dateString =
                    it.startDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                classTypeObject.startTimeString = null
                classTypeObject.endTimeString = null
            }

            is ScheduleTime.StartDateTime -> {
                classTypeObject.dateString =
                    it.startDateTime.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                classTypeObject.startTimeString =
                    it.startDateTime.format(DateTimeFormatter.ISO_LOCAL_TIME)
                classTypeObject.endTimeString =
                    it.endDateTime.format(DateTimeFormatter.ISO_LOCAL_TIME)
            }
        }
    }
    // Named and Substitute instructors both map through toStaff and differ only in the substitute
    // flag; any other record, or a null instructor, leaves staff and substitute untouched.
    instructor?.also {
        when (it) {
            is StaffRecord.Named -> {
                classTypeObject.staff = it.staff.toStaff()
                classTypeObject.substitute = false
            }
            is StaffRecord.Substitute -> {
                classTypeObject.staff = it.staff.toStaff()
                classTypeObject.substitute = true
            }
            else -> Unit
        }
    }
    // The new Location gets only the studio name and time zone id; no other location data from the
    // entity is carried over.
    val locationInfo = Location()
    locationInfo.studioName = location.studioName
    locationInfo.timezoneId = location.timezone.id
    classTypeObject.location = locationInfo
    classTypeObject.status = Status(0, "")
    return classTypeObject
}

/**
 * Convert a list of [ClassEntity] instances to a list of [ClassListItem] instances.
 */
fun List<ClassEntity>.toClassListItems(userFirstName: String?): List<CalendarEvent> {
    return this.map { it.toClassListItem(userFirstName) }
}

/**
 * Title appends " - " and the first name when one is given, so a class named Yoga with first name
 * X becomes "Yoga - X". Start and end become epoch milliseconds of their instants.
 */
fun ClassEntity.toClassListItem(userFirstName: String?): CalendarEvent {
    val times = dateTime.let {
        when (it) {
            is ScheduleTime.StartDateTime -> {
                it.startDateTime to it.endDateTime
            }
            // Only the date is known: both ends use the start of that day in UTC.
            is ScheduleTime.TbdStartDate -> {
                // Start and end are the same instant, so the all-day event spans zero
                // milliseconds, and formatShortZoneName later receives this UTC value.
                val start = it.startDate.atStartOfDay(ZoneOffset.UTC)
                start to start
            }
        }
    }
    // The event is all-day exactly when only the start date is known.
    val isAllDay = dateTime is ScheduleTime.TbdStartDate

    // Only a LivestreamMindbody source supplies text, its livestream URL; every other content
    // format leaves the description empty.
    val disclaimerText = when (contentFormat) {
        is LivestreamSource.LivestreamMindbody -> contentFormat.livestreamUrl
        else -> ""
    }

    // timeZone is taken from the start value only, so the end's zone is never shown.
    return CalendarEvent(
        title = name + (userFirstName?.let { " - $it" } ?: ""),
        description = disclaimerText,
        location = location.address.formatSummary(),
        allDay = isAllDay,
        start = times.first.toInstant().toEpochMilli(),
        end = times.second.toInstant().toEpochMilli(),
        timeZone = times.first.formatShortZoneName()
    )
}

/**
 * Only the PossibleCrossRegionalBookable and Unavailable states are resolved against the payment
 * requirement; any other state returns this same entity.
 */
fun ClassEntity.withPaymentStatus(classPaymentStatus: PaymentRequirement): ClassEntity {
    return when (bookabilityState) {
        is BookingState.PossibleCrossRegionalBookable -> this.copy(
            bookabilityState = when (classPaymentStatus) {
            // HAS_PAYMENT_METHOD, FREE and UNPAID all become Bookable with the same remaining
            // spaces, so 4 spaces gives Bookable(4). REQUIRES_PAYMENT keeps the spaces but marks
            // payment as required, and any other requirement gives NotBookable with those spaces.
            PaymentRequirement.HAS_PAYMENT_METHOD,
            PaymentRequirement.FREE,
            PaymentRequirement.UNPAID -> BookingState.Bookable(bookabilityState.remainingSpaces)
            PaymentRequirement.REQUIRES_PAYMENT -> BookingState.BookablePaymentRequired(bookabilityState.remainingSpaces)
            else -> BookingState.NotBookable(bookabilityState.remainingSpaces)
        })
        // An Unavailable state has no spaces to carry, so the other branch ends in NotBookable(0).
        BookingState.Unavailable -> this.copy(
            bookabilityState = when (classPaymentStatus) {
                PaymentRequirement.HAS_PAYMENT_METHOD,
                PaymentRequirement.FREE,
                PaymentRequirement.UNPAID -> BookingState.NoAvailability
                PaymentRequirement.REQUIRES_PAYMENT -> BookingState.NotApplicable
                else -> BookingState.NotBookable(0)
            }
        )
        else -> this
    }
}
