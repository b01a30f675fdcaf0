/*
 * Lets appointment details cross an Android Parcel: writeToParcel writes the four fields in
 * declaration order, and the nested Creator rebuilds them in that same order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class AppointmentDetailsEntity(
    val appointmentTypeId: Int,
    val visitDataId: Long,
    val cancellabilityStatus: UnitParcelable,
    val notes: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppointmentDetailsEntity> {

        /**
         * Reads must match writeToParcel's order; a null parcelable or string read fails the !!
         * with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): AppointmentDetailsEntity {
            return AppointmentDetailsEntity(
                appointmentTypeId = parcel.readInt(),
                visitDataId = parcel.readLong(),
                cancellabilityStatus = parcel.readParcelable<UnitParcelable>(
                    AppointmentDetailsEntity::class.java.classLoader
                )!!,
                notes = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppointmentDetailsEntity?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(appointmentTypeId)
        out.writeLong(visitDataId)
        out.writeParcelable(cancellabilityStatus, flags)
        out.writeString(notes)
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }
}
