/*
 * Three delivery kinds as Parcelable sealed subclasses. LivestreamNone carries no data, while
 * LivestreamMindbody and LivestreamOther each carry one non-null livestream URL. Each subclass
 * writes only its own fields and no subclass tag. A reader must therefore already know which
 * subclass it holds and call that subclass's CREATOR.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

// How a class is delivered: in person, on Mindbody's livestream, or on another livestream service.
sealed class LivestreamSource : Parcelable {

    object LivestreamNone : LivestreamSource() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A fixed marker int stands in for the absent fields, and the creator reads it back so
            // reads and writes stay in step.
            out.writeInt(1)
        }

        class LivestreamNoneCreator : Parcelable.Creator<LivestreamNone> {
            override fun createFromParcel(parcel: Parcel): LivestreamNone {
                parcel.readInt()
                // The singleton itself is returned, so `is` and `==` checks against LivestreamNone
                // still hold after unparcelling.
                return LivestreamNone
            }

            override fun newArray(size: Int): Array<LivestreamNone?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LivestreamNone> = LivestreamNoneCreator()
    }

    data class LivestreamMindbody(val livestreamUrl: String) : LivestreamSource() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(livestreamUrl)
        }

        class LivestreamMindbodyCreator : Parcelable.Creator<LivestreamMindbody> {
            override fun createFromParcel(parcel: Parcel): LivestreamMindbody {
                // The URL is never null when written, so `!!` only fails on a parcel that
                // writeToParcel did not produce.
                return LivestreamMindbody(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LivestreamMindbody?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LivestreamMindbody> = LivestreamMindbodyCreator()
        }
    }

    data class LivestreamOther(val livestreamUrl: String) : LivestreamSource() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(livestreamUrl)
        }

        class LivestreamOtherCreator : Parcelable.Creator<LivestreamOther> {
            override fun createFromParcel(parcel: Parcel): LivestreamOther {
                return LivestreamOther(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LivestreamOther?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LivestreamOther> = LivestreamOtherCreator()
        }
    }
}
