/*
 * Describes one booked visit: its schedule, location, staff, booking details and a mutable rating
 * state, and carries it through Android parcels. Two derived flags compare the current clock with
 * the schedule, and both are false while the start date is still to be decided. writeToParcel and
 * VisitEntityCreator must keep their field orders in step.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.formfields.ReviewEvent2
import com.mindbodyonline.domain.ProgramType
import java.time.ZonedDateTime

data class VisitEntity(
    val programType: ProgramType,
    val name: String,
    val description: String,
    val siteVisitId: Long,
    val dateTime: ScheduleTime,
    val location: LocationEntity,
    val staffState: StaffRecord,
    val maskStaff: Boolean,
    val details: BookingDetails,
    var ratingState: ReviewEvent2,
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VisitEntity> = VisitEntityCreator()
    }

    /**
     * True only once the current time is past endDateTime, not startDateTime. For an end of 11:00,
     * it is false at 10:30 and true at 11:01.
     */
    val hasStarted: Boolean
        get() =
            when (dateTime) {
                is ScheduleTime.StartDateTime -> ZonedDateTime.now().isAfter(dateTime.endDateTime)
                is ScheduleTime.TbdStartDate -> false
            }

    /**
     * Opens 60 minutes before startDateTime. For a 10:00 start, it is false at 8:55 and true at
     * 9:05, and still false at exactly 9:00 because isAfter is strict.
     */
    val isCheckInOpen: Boolean
        get() =
            when (dateTime) {
                is ScheduleTime.StartDateTime -> ZonedDateTime.now().isAfter(dateTime.startDateTime.minusMinutes(60))
                is ScheduleTime.TbdStartDate -> false
            }

    class VisitEntityCreator : Parcelable.Creator<VisitEntity> {
        override fun createFromParcel(parcel: Parcel): VisitEntity {
            return VisitEntity(
                ProgramType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(VisitEntity::class.java.classLoader)!!,
                LocationEntity.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(VisitEntity::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable(VisitEntity::class.java.classLoader)!!,
                parcel.readParcelable(VisitEntity::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<VisitEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programType.name)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeLong(siteVisitId)
        parcel.writeParcelable(dateTime, flags)
        location.writeToParcel(parcel, flags)
        parcel.writeParcelable(staffState, flags)
        // Booleans are stored as 1 or 0, and the creator treats any nonzero int as true.
        parcel.writeInt(if (maskStaff) 1 else 0)
        // writeParcelable records the concrete BookingDetails subclass, which lets readParcelable
        // find that subclass's CREATOR.
        parcel.writeParcelable(details, flags)
        parcel.writeParcelable(ratingState, flags)
    }
}
