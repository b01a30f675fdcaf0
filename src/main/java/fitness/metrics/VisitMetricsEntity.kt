/*
 * Carries one visit's appointment, timing, site, metrics and activity data through an Android
 * Parcel. writeToParcel and createFromParcel must visit fields in the same order with the same
 * encoding, since a Parcel holds no field names. Each nullable primitive is written as a 0/1
 * presence flag and then its value, and the nested activity is written by its own writeToParcel.
 */
package fitness.metrics

import android.os.Parcel
import android.os.Parcelable

data class VisitMetricsEntity(
    val appointmentId: Long?,
    val externalId: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val hasMetrics: Boolean?,
    val name: String?,
    val siteId: Long,
    val metrics: MetricsEntity?,
    val activityEntity: ActivityEntity?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: appointmentId 42 writes 1 then 42L, while null writes only 0 and the reader
        // then skips readLong.
        if (appointmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(appointmentId)
        }
        parcel.writeString(externalId)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
        // true becomes 1 then 1, false becomes 1 then 0, and null becomes a lone 0.
        if (hasMetrics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMetrics) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeLong(siteId)
        // writeValue tags the value with its type, so readValue needs a class loader that can
        // resolve MetricsEntity; null comes back as null.
        parcel.writeValue(metrics)
        if (activityEntity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline after the flag rather than through writeParcelable, so the reader
            // must call ActivityEntity.CREATOR directly.
            activityEntity.writeToParcel(parcel, flags)
        }
    }

    class VisitMetricsEntityCreator : Parcelable.Creator<VisitMetricsEntity> {
        override fun createFromParcel(parcel: Parcel) = VisitMetricsEntity(
            appointmentId = if (parcel.readInt() == 0) null else parcel.readLong(),
            externalId = parcel.readString(),
            startDateTime = parcel.readString(),
            endDateTime = parcel.readString(),
            hasMetrics = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            name = parcel.readString(),
            siteId = parcel.readLong(),
            metrics = parcel.readValue(VisitMetricsEntity::class.java.classLoader) as MetricsEntity?,
            activityEntity = if (parcel.readInt() != 0) {
                // Consumes the name and the id flag plus value in the order
                // ActivityEntity.writeToParcel wrote them.
                ActivityEntity.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
        )

        override fun newArray(size: Int): Array<VisitMetricsEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitMetricsEntity> = VisitMetricsEntityCreator()
    }
}
