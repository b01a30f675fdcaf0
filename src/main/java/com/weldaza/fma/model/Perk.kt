/*
 * Holds one perk, typed as earn or redeem by its type string, and flattens it through Parcel so
 * Android can pass it between components.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable

data class Perk(
        var id: Int = 0,
        var status: String? = null,
        var points: Int = 0,
        var canConnect: Boolean = false,
        var title: String? = null,
        var type: String? = null) : Parcelable {

    /**
     * True only when type exactly equals EARN; a null or other type gives false here and in
     * isRedeem.
     */
    fun isEarn(): Boolean {
        return EARN == type
    }

    fun isRedeem(): Boolean {
        return REDEEM == type
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(id)
        parcel.writeString(status)
        parcel.writeInt(points)
        // canConnect travels as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (canConnect) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private val EARN = "EARN"
        private val REDEEM = "REDEEM"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Perk> {
            override fun createFromParcel(`in`: Parcel): Perk {
                // Reads fields in the order writeToParcel wrote them; reordering either side
                // misassigns values.
                return Perk(`in`.readInt(), `in`.readString(), `in`.readInt(), `in`.readInt() != 0, `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<Perk?> {
                return arrayOfNulls(size)
            }
        }
    }
}
