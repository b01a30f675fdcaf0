/*
 * Parcelable schedule times: TbdStartDate holds only a LocalDate, while StartDateTime holds a
 * zoned start and end. Both go through Java serialization of the java.time values, which keeps the
 * zone with each ZonedDateTime. The parcel holds no subclass tag, so it must be read with the
 * CREATOR of the subclass that wrote it.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.ZonedDateTime

// When a visit or class takes place: a known start/end, or only a date with the time still to be decided.
sealed class ScheduleTime : Parcelable {

    data class TbdStartDate(val startDate: LocalDate) : ScheduleTime() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(startDate)
        }

        class TbdStartDateCreator : Parcelable.Creator<TbdStartDate> {
            override fun createFromParcel(parcel: Parcel): TbdStartDate {
                // The non-null cast throws if the parcel held null here. writeToParcel never
                // writes one, since startDate is non-null.
                return TbdStartDate(parcel.readSerializable() as LocalDate)
            }

            override fun newArray(size: Int): Array<TbdStartDate?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TbdStartDate> = TbdStartDateCreator()
        }
    }

    data class StartDateTime(
        val startDateTime: ZonedDateTime,
        val endDateTime: ZonedDateTime
    ) : ScheduleTime() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Start is written before end, and the creator reads them in the same order. Swapping
            // either side alone would silently swap the two times.
            out.writeSerializable(startDateTime)
            out.writeSerializable(endDateTime)
        }

        class StartDateTimeCreator : Parcelable.Creator<StartDateTime> {
            override fun createFromParcel(parcel: Parcel): StartDateTime {
                return StartDateTime(
                    startDateTime = parcel.readSerializable() as ZonedDateTime,
                    endDateTime = parcel.readSerializable() as ZonedDateTime
                )
            }

            override fun newArray(size: Int): Array<StartDateTime?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartDateTime> = StartDateTimeCreator()
        }
    }
}
