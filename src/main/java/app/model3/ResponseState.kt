/*
 * Parcelable states of a review's answer. Unresponded carries nothing, and Responded nests a
 * ReviewResponseEntity written in that entity's own format. No tag marks the subclass in the
 * parcel, so each state must be read back with its own CREATOR.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

// Whether the studio has answered a review.
sealed class ResponseState : Parcelable {

    object Unresponded : ResponseState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A marker int fills the otherwise empty parcel, and UnrespondedCreator consumes it so
            // later reads start at the right place.
            out.writeInt(1)
        }

        class UnrespondedCreator : Parcelable.Creator<Unresponded> {
            override fun createFromParcel(parcel: Parcel): Unresponded {
                parcel.readInt()
                return Unresponded
            }

            override fun newArray(size: Int): Array<Unresponded?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unresponded> = UnrespondedCreator()
    }

    data class Responded(val response: ReviewResponseEntity) : ResponseState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            response.writeToParcel(out, flags)
        }

        class RespondedCreator : Parcelable.Creator<Responded> {
            override fun createFromParcel(parcel: Parcel): Responded {
                // Delegates both ways to ReviewResponseEntity, so changing that class's field
                // order changes this format too.
                return Responded(ReviewResponseEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Responded?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Responded> = RespondedCreator()
        }
    }
}
