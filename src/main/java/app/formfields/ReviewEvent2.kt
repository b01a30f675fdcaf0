/*
 * Parcelable outcomes of a visit review: reviewed with a rating, skipped, or dismissed. Each
 * subtype writes only its own payload, with no marker saying which subtype it is, so reading back
 * needs that subtype's CREATOR.
 */
package app.formfields

import android.os.Parcel
import android.os.Parcelable
import app.model3.RatingEntity

sealed class ReviewEvent2 :Parcelable{
    /**
     * Equality, hash and string form depend only on the rating.
     */
    class VisitReviewed(val rating: RatingEntity):ReviewEvent2(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VisitReviewed) return false

            if (rating != other.rating) return false

            return true
        }

        override fun hashCode(): Int {
            return rating.hashCode()
        }

        override fun toString(): String {
            return "VisitReviewed(rating=$rating)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The rating is written straight into this parcel and read back with RatingEntity's
            // creator at the same position, so both sides must stay in step.
            rating.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VisitReviewed> {
                override fun createFromParcel(parcel: Parcel): VisitReviewed {
                    return VisitReviewed(RatingEntity.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<VisitReviewed?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    object Skipped :ReviewEvent2(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A placeholder int is written here; createFromParcel reads and discards it, which
            // keeps the parcel position aligned.
            parcel.writeInt(1)
        }

        /**
         * JvmField exposes CREATOR as a static field on the object's class, where Android looks it
         * up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Skipped> {
            override fun createFromParcel(parcel: Parcel):Skipped {
                parcel.readInt()
                return Skipped
            }

            override fun newArray(size: Int): Array<Skipped?> {
                return arrayOfNulls(size)
            }
        }
    }
    object Dismissed :ReviewEvent2(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Uses the same placeholder scheme as Skipped; reading returns the singleton, so
            // identity holds across a round trip.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Dismissed> {
            override fun createFromParcel(parcel: Parcel): Dismissed {
                parcel.readInt()
                return Dismissed
            }

            override fun newArray(size: Int): Array<Dismissed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
