/*
 * Parcels a site location field by field, and the creator reads the fields back in exactly the
 * order writeToParcel wrote them. The address is nested inline in AddressEntity's own parcel
 * format. The time zone travels as its region id string.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.time.ZoneId

// A studio location as shown with visits, classes and reviews.
data class LocationEntity(
    val siteId: Int,
    val locationId: Int,
    val masterLocationId: Long,
    val studioName: String,
    val address: AddressEntity,
    val locationName: String,
    val phoneNumber: String,
    val timezone: ZoneId,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(siteId)
        out.writeInt(locationId)
        out.writeLong(masterLocationId)
        out.writeString(studioName)
        // The address is written inline with no length prefix, so its read must sit at the same
        // position, between studioName and locationName.
        address.writeToParcel(out, flags)
        out.writeString(locationName)
        out.writeString(phoneNumber)
        out.writeString(timezone.id)
    }

    class LocationCreator : Parcelable.Creator<LocationEntity> {
        override fun createFromParcel(parcel: Parcel): LocationEntity {
            return LocationEntity(
                siteId = parcel.readInt(),
                locationId = parcel.readInt(),
                masterLocationId = parcel.readLong(),
                studioName = parcel.readString()!!,
                address = AddressEntity.CREATOR.createFromParcel(parcel),
                locationName = parcel.readString()!!,
                phoneNumber = parcel.readString()!!,
                timezone = ZoneId.of(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LocationEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationEntity> = LocationCreator()
    }
}
