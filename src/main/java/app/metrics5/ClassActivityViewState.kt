/*
 * Writes a class visit's summary values into an Android Parcel and rebuilds them from it.
 * writeToParcel emits the fields in constructor order, and CREATOR reads them back in exactly that
 * order. The two sequences form one shared layout, so adding, removing or reordering a field on
 * one side only shifts every later read. The optional activity entity is framed by an int presence
 * flag, and the start time travels as a Serializable.
 */
package app.metrics5

import android.os.Parcel
import android.os.Parcelable
import fitness.metrics.ActivityEntity
import java.time.ZonedDateTime

data class ClassActivityViewState(
    val classVisitId: Long,
    val className: String,
    val classDate: String,
    val classTime: String,
    val classDuration: String,
    val miles: Double,
    val calories: Int,
    val averageBpm: Int,
    val maxBpm: Int,
    val points: Int,
    val startDateTime: ZonedDateTime? = null,
    val siteId: Long = 0L,
    val activityEntity: ActivityEntity? = null,
    val averageWatts: Double,
    val maxWatts: Double,
    val classDurationDescription: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(classVisitId)
        parcel.writeString(className)
        parcel.writeString(classDate)
        parcel.writeString(classTime)
        parcel.writeString(classDuration)
        parcel.writeDouble(miles)
        parcel.writeInt(calories)
        parcel.writeInt(averageBpm)
        parcel.writeInt(maxBpm)
        parcel.writeInt(points)
        // ZonedDateTime is Serializable, so both null and a value pass through writeSerializable,
        // and createFromParcel casts the result back to a nullable ZonedDateTime.
        parcel.writeSerializable(startDateTime)
        parcel.writeLong(siteId)
        // Presence flag followed by the entity itself
        if (activityEntity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The entity writes its own fields into this same parcel between siteId and
            // averageWatts, so its CREATOR must consume all of them before the watts are read.
            activityEntity.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(averageWatts)
        parcel.writeDouble(maxWatts)
        parcel.writeString(classDurationDescription)
    }

    companion object CREATOR : Parcelable.Creator<ClassActivityViewState> {
        override fun createFromParcel(parcel: Parcel): ClassActivityViewState {
            return ClassActivityViewState(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                (parcel.readSerializable() as ZonedDateTime?),
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    // Flag 0 means writeToParcel saw a null entity and wrote nothing else for it.
                    null
                } else {
                    ActivityEntity.CREATOR.createFromParcel(parcel)
                },
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ClassActivityViewState?> {
            return arrayOfNulls(size)
        }
    }
}
