/*
 * Wraps either class visit details or appointment details so a booking can be parceled as one
 * sealed type. Each variant writes only its wrapped entity's fields and adds no tag of its own.
 * The variant is recovered because VisitEntity uses writeParcelable, which records the concrete
 * class name, and readParcelable then picks the matching CREATOR.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

sealed class BookingDetails : Parcelable {

    data class ClassBooking(val classDetails: ClassVisitDetailsEntity) : BookingDetails() {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ClassBooking> = ClassBookingCreator()
        }

        class ClassBookingCreator : Parcelable.Creator<ClassBooking> {
            override fun createFromParcel(parcel: Parcel): ClassBooking {
                // Reads the entity straight from the parcel, so the bytes must begin exactly where
                // ClassBooking's writeToParcel began.
                return ClassBooking(ClassVisitDetailsEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ClassBooking?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            classDetails.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0
    }

    data class AppointmentBooking(val appointmentDetails: AppointmentDetailsEntity) : BookingDetails() {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<AppointmentBooking> = AppointmentBookingCreator()
        }

        class AppointmentBookingCreator : Parcelable.Creator<AppointmentBooking> {
            override fun createFromParcel(parcel: Parcel): AppointmentBooking {
                return AppointmentBooking(AppointmentDetailsEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AppointmentBooking?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            appointmentDetails.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0
    }
}
