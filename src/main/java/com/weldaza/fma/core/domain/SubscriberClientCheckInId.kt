/*
 * Wraps the check-in id string. It compares and hashes by that string, prints as the bare string
 * and travels in a Parcel as one string.
 */
package com.weldaza.fma.core.domain

import android.os.Parcel
import android.os.Parcelable

// The id a studio client checks in with (shown as the check-in code).
class SubscriberClientCheckInId(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes only the string, and createFromParcel reads it back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    /**
     * Equality by value matches hashCode below, so equal ids act as one key in sets and maps.
     */
    override fun equals(other: Any?): Boolean = other is SubscriberClientCheckInId && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriberClientCheckInId> {
            // A null string read from the parcel becomes "".
            override fun createFromParcel(source: Parcel) = SubscriberClientCheckInId(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<SubscriberClientCheckInId>(size)
        }

        /**
         * A null value becomes an id with the empty string.
         */
        fun of(value: String?): SubscriberClientCheckInId = SubscriberClientCheckInId(value.orEmpty())

        fun fromString(value: String): SubscriberClientCheckInId = SubscriberClientCheckInId(value)
    }
}
