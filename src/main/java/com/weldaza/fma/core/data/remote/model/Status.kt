/*
 * Models a status entry that Gson fills from JSON, with an integer id (accepted under the key in
 * three casings) and a nullable text, which can be sent through an Android Parcel. writeToParcel
 * puts the id and then the text, and the CREATOR reads them back in that same order to rebuild an
 * equal instance.
 */
package com.weldaza.fma.core.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName(value = "id", alternate = ["ID", "Id"])
    val id: Int,
    @SerializedName(value = "status", alternate = ["Status"])
    val status: String?
) : Parcelable {
    /**
     * Named integer codes running from 0 to 20, each value distinct.
     */
    companion object {
        const val ERROR = 0
        const val BOOKABLE = 1
        const val BOOKED = 2
        const val BOOKED_AT_THIS_TIME = 3
        const val OUTSIDE_BOOKING_WINDOW = 4
        const val ONLINE_CAPACITY_FULL = 5
        const val WAITLISTABLE = 6
        const val OVERLAPPING_WAITLIST_RESTRICTION = 7
        const val PAYMENT_REQUIRED = 8
        const val UNAVAILABLE = 9
        const val PREREQUISITES_NOT_MET = 10
        const val NO_ONLINE_BOOKING = 11
        const val CANNOT_CANCEL = 12
        const val ON_WAITLIST = 13
        const val LATE_CANCELABLE = 14
        const val LATE_CANCELLED = 15
        const val SIGNED_IN = 16
        const val PAY_WAITLIST = 17
        const val POSSIBLE_CROSS_REGION_PAYMENT = 18
        const val CLASS_FULL = 19
        const val POSSIBLE_CROSS_REGION_WAITLIST = 20

        @JvmField
        val CREATOR = object : Parcelable.Creator<Status> {
            // Reads must follow writeToParcel's order: an int first, then a possibly null string.
            override fun createFromParcel(parcel: Parcel) =
                Status(parcel.readInt(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Status>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(status)
    }
}
