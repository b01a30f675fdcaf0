/*
 * Parcelable waitlist states. Empty carries nothing, and Waitlist nests a WaitlistingEntity in
 * that entity's own parcel format. No tag records which state was written, so the reader must pick
 * the matching subclass's CREATOR.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

// Whether the client is on the waitlist of a class visit.
sealed class WaitlistStatus : Parcelable {

    object Empty : WaitlistStatus() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A marker int keeps Empty's parcel non-empty, and EmptyCreator reads it back so the
            // read position matches the write.
            out.writeInt(1)
        }

        class EmptyCreator : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = EmptyCreator()
    }

    data class Waitlist(val entity: WaitlistingEntity) : WaitlistStatus() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Delegating both ways ties this format to WaitlistingEntity's: its id, then its
            // position.
            entity.writeToParcel(out, flags)
        }

        class WaitlistCreator : Parcelable.Creator<Waitlist> {
            override fun createFromParcel(parcel: Parcel): Waitlist {
                return Waitlist(WaitlistingEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Waitlist?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Waitlist> = WaitlistCreator()
        }
    }
}
