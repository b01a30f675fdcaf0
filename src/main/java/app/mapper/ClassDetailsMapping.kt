/*
 * Turns the class endpoint's class object into the ClassEntity of the details screen, replacing
 * missing fields with empty strings, zeros or system defaults. It also maps a payment status to
 * its requirement by matching the enum name.
 */
package app.mapper

import app.model3.AddressEntity
import app.model3.BookingState
import app.model3.ClassEntity
import app.model3.LivestreamSource
import app.model3.LocationEntity
import app.model3.PaymentRequirement
import app.model3.RoomType
import app.model3.ScheduleTime
import app.model3.StaffEntity
import app.model3.StaffRecord
import com.mindbodyonline.domain.ClassPaymentStatus
import com.mindbodyonline.domain.ClassTypeObject
import com.weldaza.fma.core.data.remote.model.Status
import java.time.ZoneId

/** A class as the class endpoint returns it for the user, as the class details screen shows it. */
fun ClassTypeObject?.toClassEntity(): ClassEntity {
    // A null class throws IllegalArgumentException instead of yielding an empty entity.
    val data = this ?: throw IllegalArgumentException("No such class")
    val place = data.location
    val start = data.startDateTime
    val staff = data.staff
    // Free spaces: for example, capacity 20 with 18 registered gives 2.
    val remaining = data.capacity - data.numberRegistered
    val visit = data.visits?.firstOrNull()
    return ClassEntity(
        id = data.id.toLong(),
        programId = data.programId.toLong(),
        classTypeId = data.classTypeId.toLong(),
        classDescriptionId = data.classDescriptionId.toLong(),
        name = data.name.orEmpty(),
        description = data.description.orEmpty(),
        capacity = data.capacity,
        location = LocationEntity(
            siteId = place?.siteId ?: 0,
            locationId = place?.siteLocationId ?: 0,
            masterLocationId = place?.id?.toLong() ?: 0,
            studioName = place?.studioName.orEmpty(),
            address = AddressEntity(
                place?.country.orEmpty(), place?.address.orEmpty(), place?.stateProvCode.orEmpty(),
                place?.city.orEmpty(), place?.postalCode.orEmpty()
            ),
            locationName = place?.name.orEmpty(),
            phoneNumber = place?.phone.orEmpty(),
            timezone = start?.zone ?: ZoneId.systemDefault()
        ),
        dateTime = if (data.isClassTimeTBD || start == null) {
            // Without a start time, the date falls back to today's date in the system time zone.
            ScheduleTime.TbdStartDate((start ?: java.time.ZonedDateTime.now()).toLocalDate())
        } else {
            // A missing end time makes the class end at its start time.
            ScheduleTime.StartDateTime(start, data.endDateTime ?: start)
        },
        resource = data.room?.name?.let { RoomType.Room(it) } ?: RoomType.NoRoom,
        instructor = if (staff == null) StaffRecord.Unspecified else StaffEntity(
            staff.id, staff.firstName.orEmpty(), staff.lastName.orEmpty(), staff.imageUrl.orEmpty(),
            staff.bio.orEmpty(), false
        ).let { if (data.substitute) StaffRecord.Substitute(it) else StaffRecord.Named(it) },
        bookabilityState = when {
            // Branches are checked in order. A booked class counts as checked in when its status
            // is signed in or its first visit is signed in, and its visit id is 0 when there is no
            // visit.
            data.isBooked -> BookingState.Booked(
                (visit?.siteVisitId ?: 0).toLong(), data.status?.id == Status.SIGNED_IN || visit?.signedIn == true
            )
            data.onTheWaitlist() -> BookingState.Waitlisted(data.waitlistID)
            // Waitlistable is checked before availability, so a waitlistable class maps to
            // Unavailable even if it is also available.
            data.isWaitlistable -> BookingState.Unavailable
            // Otherwise a full class shows 0 spaces; for example, capacity 10 with 7 registered
            // and not full gives NotBookable(3).
            data.isAvailable -> BookingState.PossibleCrossRegionalBookable(remaining)
            else -> BookingState.NotBookable(if (data.isFull) 0 else remaining)
        },
        prerequisiteNotes = "",
        contentFormat = if (data.isMindbodyLivestream) LivestreamSource.LivestreamMindbody(data.livestreamMeetingLink.orEmpty())
        else LivestreamSource.LivestreamNone
    )
}

/** What the user must pay to book a class; UNKNOWN when the status names none of them. */
fun ClassPaymentStatus.toPaymentRequirement(): PaymentRequirement =
    PaymentRequirement.values().find { it.name == paymentRequirement } ?: PaymentRequirement.UNKNOWN
