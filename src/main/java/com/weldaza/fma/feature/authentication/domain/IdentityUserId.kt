/*
 * Wraps a user id string in a parcelable value type compared by its text. Its factory functions
 * map a null id either to the empty id or to null.
 */
package com.weldaza.fma.feature.authentication.domain

import android.os.Parcel
import android.os.Parcelable

// The identity (OAuth) user's id, a string; empty when nobody is signed in.
class IdentityUserId(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    /**
     * Equality and hash both use only value, so of(null) equals EMPTY though they are separate
     * objects.
     */
    override fun equals(other: Any?): Boolean = other is IdentityUserId && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        @JvmField
        val EMPTY = IdentityUserId("")

        @JvmField
        val CREATOR = object : Parcelable.Creator<IdentityUserId> {
            // A null string read back becomes empty, matching the null handling in of.
            override fun createFromParcel(source: Parcel) = IdentityUserId(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<IdentityUserId>(size)
        }

        fun of(id: String? = null): IdentityUserId = IdentityUserId(id.orEmpty())

        fun create(id: String?): IdentityUserId = of(id)

        fun empty(id: String = ""): IdentityUserId = of(id)

        fun fromString(id: String): IdentityUserId = IdentityUserId(id)

        fun fromNullable(id: String?): IdentityUserId? = id?.let(::IdentityUserId)

        fun orEmpty(id: IdentityUserId?): IdentityUserId = id ?: EMPTY
    }
}
