/*
 * Builds a ClassEntity from the booking-confirmed dialog's argument, copying its class, location
 * and time fields. Fields the argument lacks get fixed placeholders: zero ids and capacity, empty
 * strings, NoRoom, Unspecified staff and NotApplicable booking state.
 */
package belvara

import app.booking.state.BookedClassDialogArgument
import app.model3.AddressEntity
import app.model3.BookingState
import app.model3.ClassEntity
import app.model3.LocationEntity
import app.model3.RoomType
import app.model3.ScheduleTime
import app.model3.StaffRecord
import java.time.Instant
import java.time.ZoneId

/**
 * Rebuilds the class of the booking-confirmed dialog (e.g. to add it to a calendar). The dialog argument carries no
 * program, capacity, room, instructor, phone or booking details, so those are left empty.
 */
object ClassEntityMapper {
    /**
     * Uses the location's time zone for both the location entity and the class times, so start and
     * end show in the studio's local time.
     */
    fun map(bookedClass: BookedClassDialogArgument): ClassEntity {
        // ZoneId.of throws if locationTimeZoneId is not a valid zone id, so the mapping fails
        // instead of falling back to a default zone.
        val zone = ZoneId.of(bookedClass.locationTimeZoneId)
        // The epoch-second start and end are turned into instants and placed in that zone. For
        // example, 0 seconds becomes midnight UTC at the start of 1970, shown at the matching
        // local time.
        return ClassEntity(
            id = bookedClass.classId,
            programId = 0L,
            classTypeId = bookedClass.classTypeId,
            classDescriptionId = bookedClass.classDescriptionId,
            name = bookedClass.className,
            description = bookedClass.classDescription,
            capacity = 0,
            location = LocationEntity(
                siteId = bookedClass.locationSiteId.toInt(),
                locationId = bookedClass.locationSiteLocationId,
                masterLocationId = bookedClass.locationMasterLocationId,
                studioName = bookedClass.locationName,
                address = AddressEntity(
                    country = bookedClass.locationCountry,
                    address = bookedClass.locationAddress,
                    stateProvince = bookedClass.locationStateProvince,
                    city = bookedClass.locationCity,
                    postalCode = bookedClass.locationZipCode,
                ),
                locationName = bookedClass.locationName,
                phoneNumber = "",
                timezone = zone,
            ),
            dateTime = ScheduleTime.StartDateTime(
                startDateTime = Instant.ofEpochSecond(bookedClass.startDateTimeInSeconds).atZone(zone),
                endDateTime = Instant.ofEpochSecond(bookedClass.endDateTimeInSeconds).atZone(zone),
            ),
            resource = RoomType.NoRoom,
            instructor = StaffRecord.Unspecified,
            bookabilityState = BookingState.NotApplicable,
            prerequisiteNotes = "",
            contentFormat = bookedClass.contentFormat,
        )
    }
}
