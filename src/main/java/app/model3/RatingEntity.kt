/*
 * Holds one review, with its votes, its visit, and the location, staff and user it concerns, and
 * carries it through Android parcels. writeToParcel and RatingEntityCreator must handle the fields
 * in the same order and encoding, because the parcel stores no field names.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class RatingEntity(
    val id: Long,
    val rating: Int,
    val reviewType: ReviewType,
    val text: String,
    val responseState: ResponseState,
    val createdDate: Date,
    val upVotes: Int,
    val downVotes: Int,
    val locationInfo: LocationEntity,
    val staffInfo: StaffEntity,
    val connectUserInfo: ConnectUserProfile,
    val visitId: Long,
    val visitName: String,
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RatingEntity> = RatingEntityCreator()
    }

    class RatingEntityCreator : Parcelable.Creator<RatingEntity> {
        override fun createFromParcel(parcel: Parcel): RatingEntity {
            // Reads in the exact order writeToParcel writes. A null string or an unknown
            // ReviewType name throws here instead of producing a partial entity.
            return RatingEntity(
                parcel.readLong(),
                parcel.readInt(),
                ReviewType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(RatingEntity::class.java.classLoader)!!,
                parcel.readSerializable()!! as Date,
                parcel.readInt(),
                parcel.readInt(),
                LocationEntity.CREATOR.createFromParcel(parcel),
                StaffEntity.CREATOR.createFromParcel(parcel),
                ConnectUserProfile.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RatingEntity?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(rating)
        parcel.writeString(reviewType.name)
        parcel.writeString(text)
        // writeParcelable stores the class name, so readParcelable can rebuild the concrete type
        // using this class's loader.
        parcel.writeParcelable(responseState, flags)
        parcel.writeSerializable(createdDate)
        parcel.writeInt(upVotes)
        parcel.writeInt(downVotes)
        // Nested entities are written inline with no class header, so the creator reads them back
        // directly through their own CREATORs, in this order.
        locationInfo.writeToParcel(parcel, flags)
        staffInfo.writeToParcel(parcel, flags)
        connectUserInfo.writeToParcel(parcel, flags)
        parcel.writeLong(visitId)
        parcel.writeString(visitName)
    }

    override fun describeContents(): Int = 0
}
