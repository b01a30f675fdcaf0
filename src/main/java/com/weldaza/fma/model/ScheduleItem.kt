package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import org.apache.commons.lang3.time.DateFormatUtils
import text.util.parseDate
import text.util.parseLocalDateTime

/**
 * Represents a single item in the client schedule.
 */
data class ScheduleItem(
    val id: Int? = null,
    val staff: Staff? = null,
    val sessionType: SessionType? = null,
    val startDateTimeString: String? = null,
    val endDateTimeString: String? = null,
    val bookableEndDateTimeString: String? = null,
    val location: Location? = null
) : Serializable, Parcelable {

    val startDateTime: Date? = startDateTimeString?.parseDate(DateFormatUtils.ISO_DATETIME_FORMAT)
    val endDateTime: Date? = endDateTimeString?.parseDate(DateFormatUtils.ISO_DATETIME_FORMAT)
    val bookableEndDateTime: Date? = bookableEndDateTimeString?.parseDate(DateFormatUtils.ISO_DATETIME_FORMAT)
    val localStartDateTime: LocalDateTime? =
        startDateTimeString?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME)
    val localEndDateTime: LocalDateTime? =
        endDateTimeString?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME)
    val localBookableEndDateTime: LocalDateTime? =
        bookableEndDateTimeString?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME)

    val builder get() = Builder(id, staff, sessionType, startDateTimeString, endDateTimeString, bookableEndDateTimeString, location)

    companion object CREATOR : Parcelable.Creator<ScheduleItem> {
        override fun createFromParcel(parcel: Parcel): ScheduleItem {
            return ScheduleItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Staff?,
                parcel.readParcelable(ScheduleItem::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readSerializable() as Location else null
            )
        }

        override fun newArray(size: Int): Array<ScheduleItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let { parcel.writeInt(1).run { parcel.writeInt(it) } } ?: parcel.writeInt(0)
        parcel.writeSerializable(staff)
        parcel.writeParcelable(sessionType, flags)
        parcel.writeString(startDateTimeString)
        parcel.writeString(endDateTimeString)
        parcel.writeString(bookableEndDateTimeString)
        location?.let { parcel.writeInt(1).run { parcel.writeSerializable(it) } } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builder to simplify creating copies of instances of [ScheduleItem]
     *
     * @param id The id of the schedule item.
     * @param staff An optional Staff instance representing this booking
     * @param sessionType An optional SessionType instance representing this booking
     * @param startDateTimeString A String representation of the start date/time of this booking.
     * @param endDateTimeString A String representation of the end date/time of this booking.
     * @param bookableEndDateTimeString A String representation of bookable end date/time of this booking.
     * @param location An optional Location instance representing this booking
     */
    class Builder(
        var id: Int? = null,
        var staff: Staff? = null,
        var sessionType: SessionType? = null,
        var startDateTimeString: String? = null,
        var endDateTimeString: String? = null,
        var bookableEndDateTimeString: String? = null,
        var location: Location? = null
    ) {
        fun build(): ScheduleItem {
            return ScheduleItem(
                id,
                staff,
                sessionType,
                startDateTimeString,
                endDateTimeString,
                bookableEndDateTimeString,
                location
            )
        }
    }
}
