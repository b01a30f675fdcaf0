/*
 * Holds a client's card type, last four digits, holder, expiry and billing address as a mutable
 * data class that can be passed as Serializable or through an Android Parcel. writeToParcel and
 * the companion's createFromParcel handle the nine strings by position, so both must keep the
 * constructor's order.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ClientCreditCard(
    var cardType: String? = null,
    var lastFour: String? = null,
    var cardHolder: String? = null,
    var expMonth: String? = null,
    var expYear: String? = null,
    var address: String? = null,
    var city: String? = null,
    var state: String? = null,
    var postalCode: String? = null,
) : Serializable, Parcelable {

    fun hasValidFields() : Boolean {
        // Only the five card fields are checked; each must be non-null and still non-empty after
        // trimming characters up to space, so expMonth " " fails while a missing address passes.
        return !cardType?.trim { it <= ' ' }.isNullOrEmpty() && !lastFour?.trim { it <= ' ' }.isNullOrEmpty() && !cardHolder?.trim { it <= ' ' }.isNullOrEmpty() && !expMonth?.trim { it <= ' ' }.isNullOrEmpty() && !expYear?.trim { it <= ' ' }.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding a field means writing it here and reading it in createFromParcel at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(lastFour)
        parcel.writeString(cardHolder)
        parcel.writeString(expMonth)
        parcel.writeString(expYear)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild parcelled
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ClientCreditCard> {
        override fun createFromParcel(parcel: Parcel): ClientCreditCard {
            return ClientCreditCard(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClientCreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
