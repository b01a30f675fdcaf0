/*
 * Parcels a review response as id, reviewId, text, optional date and deleted flag, in an order the
 * creator must mirror.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

// The studio's response to a client's review.
data class ReviewResponseEntity(
    val id: Long,
    val reviewId: Long,
    val responseText: String,
    val responseDate: Date?,
    val isDeleted: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(reviewId)
        out.writeString(responseText)
        // writeSerializable accepts null, so a missing response date round-trips as null through
        // the nullable cast in the creator.
        out.writeSerializable(responseDate)
        // The flag is stored as 1 or 0, and the creator treats any nonzero int as true.
        out.writeInt(if (isDeleted) 1 else 0)
    }

    class ReviewResponseCreator : Parcelable.Creator<ReviewResponseEntity> {
        override fun createFromParcel(parcel: Parcel): ReviewResponseEntity {
            return ReviewResponseEntity(
                id = parcel.readLong(),
                reviewId = parcel.readLong(),
                responseText = parcel.readString()!!,
                responseDate = parcel.readSerializable() as Date?,
                isDeleted = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReviewResponseEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewResponseEntity> = ReviewResponseCreator()
    }
}
