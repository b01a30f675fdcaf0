/*
 * Parcels a waitlist entry as its long id followed by its int position, and the creator reads them
 * back in that order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

// The client's waitlist entry for a class and its place in the list.
data class WaitlistingEntity(
    val id: Long,
    val position: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(position)
    }

    class WaitlistingCreator : Parcelable.Creator<WaitlistingEntity> {
        override fun createFromParcel(parcel: Parcel): WaitlistingEntity {
            // Reading in any other order would mix up the bytes of the long id and the int
            // position.
            return WaitlistingEntity(
                id = parcel.readLong(),
                position = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WaitlistingEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitlistingEntity> = WaitlistingCreator()
    }
}
