/*
 * Immutable user profile that can be passed through Android Parcels. writeToParcel writes the
 * fields in declaration order, and the nested creator reads them back in that same order to
 * rebuild the object. The two sequences must stay aligned whenever a field is added, removed or
 * reordered, or later reads pick up the wrong values. The creator is exposed as the static CREATOR
 * field that Android looks up when unparcelling.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

import java.time.LocalDate

import feature.auth.model.NumericId

@Suppress("LongParameterList")
data class ConnectUserProfile(
    val id: NumericId,
    val username: String,
    val firstName: String,
    val lastName: String,
    val address: String,
    val city: String,
    val state: String,
    val zip: String,
    val gender: String,
    val country: String,
    val marketingOptIn: Boolean,
    val mobilePhone: String,
    val profileImageUrl: String,
    val identityUserId: IdentityUserId,
    val corporationNames: List<String>,
    val birthDate: LocalDate,
) : Parcelable {

    /**
     * Computed once when the object is built; copy() runs it again, so it follows the new list.
     */
    val hasCorporations: Boolean = corporationNames.isNotEmpty()

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        id.writeToParcel(this, flags)
        writeString(username)
        writeString(firstName)
        writeString(lastName)
        writeString(address)
        writeString(city)
        writeString(state)
        writeString(zip)
        writeString(gender)
        writeString(country)
        // The Boolean goes out as 1 or 0, and reading treats any non-zero int as true.
        writeInt(if (marketingOptIn) 1 else 0)
        writeString(mobilePhone)
        writeString(profileImageUrl)
        identityUserId.writeToParcel(this, flags)
        writeStringList(corporationNames)
        // LocalDate travels through Java serialization and is cast back to LocalDate on read.
        writeSerializable(birthDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectUserProfile> = ConnectUserProfileCreator()

        private val EMPTY = ConnectUserProfile(
            id = NumericId.zero(),
            username = "",
            firstName = "",
            lastName = "",
            address = "",
            city = "",
            state = "",
            zip = "",
            gender = "",
            country = "",
            marketingOptIn = false,
            mobilePhone = "",
            profileImageUrl = "",
            identityUserId = IdentityUserId.EMPTY,
            corporationNames = emptyList(),
            birthDate = LocalDate.MAX,
        )
    }

    class ConnectUserProfileCreator : Parcelable.Creator<ConnectUserProfile> {
        /**
         * Reads in the same order as writeToParcel; each !! throws if a string or list comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = ConnectUserProfile(
            id = NumericId(parcel.readLong()),
            username = parcel.readString()!!,
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            address = parcel.readString()!!,
            city = parcel.readString()!!,
            state = parcel.readString()!!,
            zip = parcel.readString()!!,
            gender = parcel.readString()!!,
            country = parcel.readString()!!,
            marketingOptIn = parcel.readInt() != 0,
            mobilePhone = parcel.readString()!!,
            profileImageUrl = parcel.readString()!!,
            identityUserId = IdentityUserId.CREATOR.createFromParcel(parcel),
            corporationNames = parcel.createStringArrayList()!!,
            birthDate = parcel.readSerializable() as LocalDate,
        )

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<ConnectUserProfile>(size)
    }
}
