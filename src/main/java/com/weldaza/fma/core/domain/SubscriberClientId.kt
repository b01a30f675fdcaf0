/*
 * Wraps the client id string, compared and hashed by value and passed through a Parcel as one
 * string. The factories of, from and create all map null to the empty id. orEmpty and idOf convert
 * between a nullable id and EMPTY or a nullable string.
 */
package com.weldaza.fma.core.domain

import android.os.Parcel
import android.os.Parcelable

// The studio's (subscriber's) client id of the signed-in user.
class SubscriberClientId(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    override fun equals(other: Any?): Boolean = other is SubscriberClientId && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        @JvmField
        val EMPTY = SubscriberClientId("")

        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriberClientId> {
            // A null string read from the parcel becomes "".
            override fun createFromParcel(source: Parcel) = SubscriberClientId(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<SubscriberClientId>(size)
        }

        fun of(value: String?): SubscriberClientId = SubscriberClientId(value.orEmpty())

        fun from(value: String?): SubscriberClientId = of(value)

        fun create(value: String?): SubscriberClientId = of(value)

        /**
         * Takes a non-null string as it is, with no trimming or checks.
         */
        fun fromString(value: String): SubscriberClientId = SubscriberClientId(value)

        /**
         * Gives EMPTY for a null id.
         */
        fun orEmpty(id: SubscriberClientId?): SubscriberClientId = id ?: EMPTY

        /**
         * Gives null for a null id, unlike orEmpty.
         */
        fun idOf(id: SubscriberClientId?): String? = id?.value
    }
}
