/*
 * Wraps an identifier string as an Android Parcelable value whose equality, hashing and toString
 * all come from that string alone. Companion extensions build ids from an Int, a Long or a String
 * and turn null into one shared zero id, and toInt and toLong parse the string back.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class RecordId(val value: String) : Parcelable {
    companion object {
        private val ZERO: RecordId = RecordId("0")

        @JvmField
        val CREATOR: Parcelable.Creator<RecordId> = ParcelCreator()

        fun zero(): RecordId {
            return ZERO
        }

        fun Int.fromInt(): RecordId {
            return RecordId(this.toString())
        }

        fun Long.fromLong(): RecordId {
            return RecordId(this.toString())
        }

        fun String.fromString(): RecordId {
            return RecordId(this)
        }

        /**
         * A null receiver gets the cached ZERO instance, which equals RecordId("0") and
         * 0.fromInt().
         */
        fun RecordId?.orZero(): RecordId {
            return this ?: RecordId.zero()
        }
    }

    /**
     * Throws NumberFormatException when value is not a decimal Int, as with "abc" or "3000000000";
     * toLong below has the same rule for the Long range.
     */
    fun toInt(): Int {
        return value.toInt()
    }

    fun toLong(): Long {
        return value.toLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecordId) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    class ParcelCreator : Parcelable.Creator<RecordId> {
        override fun createFromParcel(parcel: Parcel): RecordId {
            // Reads back the one string that writeToParcel wrote, and the !! throws if the parcel
            // holds null there.
            return RecordId(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecordId?> {
            return arrayOfNulls<RecordId>(size)
        }
    }

}
