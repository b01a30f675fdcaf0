/*
 * Carries an activity's name and id between Android components by writing them to a Parcel and
 * rebuilding them in the same field order.
 */
package fitness.metrics

import android.os.Parcel
import android.os.Parcelable

data class ActivityEntity(
    val activityTypeName: String?, //activity name
    val activityTypeId: Int?, //activity id
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityTypeName)
        // The nullable id is stored as a presence flag followed by the value, so null takes one
        // int and a present id takes two; createFromParcel reads the flag first to match.
        if (activityTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activityTypeId)
        }
    }

    class ActivityEntityCreator : Parcelable.Creator<ActivityEntity> {
        override fun createFromParcel(parcel: Parcel) = ActivityEntity(
            activityTypeName = parcel.readString(),
            activityTypeId = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<ActivityEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityEntity> = ActivityEntityCreator()
    }
}
