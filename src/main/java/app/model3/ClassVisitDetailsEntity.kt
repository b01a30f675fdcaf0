/*
 * Carries the details of one class visit and lets Android move them between components as a
 * Parcelable. writeToParcel sends the fields out in a fixed sequence, and CREATOR.createFromParcel
 * reads them back in exactly that sequence. Any field added or reordered must change both sides
 * together, or later reads will pick up the wrong bytes.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.model.SpotReservation
import fitness.metrics.VisitMetricsEntity

data class ClassVisitDetailsEntity(
    val classId: Long,
    val classInstanceId: Long,
    val signedIn: Boolean,
    val substituteStaff: Boolean,
    val waitlisting: WaitlistStatus,
    val totalReviews: Int,
    val averageReviewRating: Float,
    val cancellabilityStatus: UnitParcelable,
    val contentFormatEntity: LivestreamSource,
    var spotReservation: SpotReservation? = null,
    var visitMetricsEntity: VisitMetricsEntity? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Booleans go out as the ints 1 or 0, and the reader treats any nonzero int as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(classId)
        parcel.writeLong(classInstanceId)
        parcel.writeInt(if (signedIn) 1 else 0)
        parcel.writeInt(if (substituteStaff) 1 else 0)
        parcel.writeParcelable(waitlisting, flags)
        parcel.writeInt(totalReviews)
        parcel.writeFloat(averageReviewRating)
        parcel.writeParcelable(cancellabilityStatus, flags)
        parcel.writeParcelable(contentFormatEntity, flags)
        // writeValue stores a type tag with the value, so a null reservation comes back as null
        // through readValue and the nullable cast.
        parcel.writeValue(spotReservation)

        // An int flag comes before the metrics so the reader knows whether to call
        // VisitMetricsEntity.CREATOR. A null entity writes only 0, and a present one writes 1
        // followed by its own fields.
        if (visitMetricsEntity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            visitMetricsEntity!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClassVisitDetailsEntity> {
        override fun createFromParcel(parcel: Parcel): ClassVisitDetailsEntity {
            // The three required Parcelable fields are read with !!, so a null read for any of
            // them throws NullPointerException rather than building a partial entity.
            return ClassVisitDetailsEntity(
                classId = parcel.readLong(),
                classInstanceId = parcel.readLong(),
                signedIn = parcel.readInt() != 0,
                substituteStaff = parcel.readInt() != 0,
                waitlisting = parcel.readParcelable(ClassVisitDetailsEntity::class.java.classLoader)!!,
                totalReviews = parcel.readInt(),
                averageReviewRating = parcel.readFloat(),
                cancellabilityStatus = parcel.readParcelable(ClassVisitDetailsEntity::class.java.classLoader)!!,
                contentFormatEntity = parcel.readParcelable(ClassVisitDetailsEntity::class.java.classLoader)!!,
                spotReservation = parcel.readValue(ClassVisitDetailsEntity::class.java.classLoader) as SpotReservation?,
                visitMetricsEntity = if (parcel.readInt() != 0) VisitMetricsEntity.CREATOR.createFromParcel(
                    parcel
                ) else null
            )
        }

        /**
         * The array comes back with every slot null and its length equal to size.
         */
        override fun newArray(size: Int): Array<ClassVisitDetailsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
