/*
 * Carries four account strings between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and CREATOR reads them back in that same order, so the two lists
 * must change together. Reading a null string throws because of the non-null assertions.
 */
package com.weldaza.fma.feature.login.presentation.param

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class MigrationParam(
    val email: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(email)
            writeString(firstName)
            writeString(lastName)
            writeString(countryCode)
        }
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MigrationParam> {
            override fun createFromParcel(parcel: Parcel) = MigrationParam(
                email = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                countryCode = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MigrationParam>(size)
        }
    }
}
