/*
 * Three sealed singleton cases go through a Parcel without carrying any data. Writing puts the int
 * 1 into the parcel, and reading consumes that int and returns the existing object, so reference
 * identity holds after unparcelling. The marker is the same for all three cases, so the CREATOR
 * the reader picks decides which object comes back.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

// Field-less sealed cases; each object writes a marker int and reads back its single instance.
sealed class UnitParcelable: Parcelable {
    object One : UnitParcelable() {
        @JvmField
        val CREATOR: Parcelable.Creator<One> = ParcelCreatorOne()

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class ParcelCreatorOne : Parcelable.Creator<One> {
            override fun createFromParcel(parcel: Parcel): One {
                // Consumes the marker so that later reads start after it; its value is not
                // checked.
                parcel.readInt()
                return One
            }

            /**
             * Fills the requested size with nulls for Parcel's typed array reads.
             */
            override fun newArray(size: Int): Array<out One?>? = arrayOfNulls(size)
        }
    }

    object Two : UnitParcelable() {
        @JvmField
        val CREATOR: Parcelable.Creator<Two> = ParcelCreatorTwo()

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class ParcelCreatorTwo : Parcelable.Creator<Two> {
            override fun createFromParcel(parcel: Parcel): Two {
                parcel.readInt()
                return Two
            }

            override fun newArray(size: Int): Array<out Two?>? = arrayOfNulls(size)
        }
    }

    object Three : UnitParcelable() {
        @JvmField
        val CREATOR: Parcelable.Creator<Three> = ParcelCreatorThree()

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class ParcelCreatorThree : Parcelable.Creator<Three> {
            override fun createFromParcel(parcel: Parcel): Three {
                parcel.readInt()
                return Three
            }

            override fun newArray(size: Int): Array<out Three?>? = arrayOfNulls(size)
        }
    }
}
