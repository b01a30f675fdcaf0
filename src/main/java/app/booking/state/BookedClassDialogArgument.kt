/*
 * Carries a booked class's ids, start and end times, location details and content format as a
 * Parcelable, so it can travel inside an Android Bundle or Intent. The Parcel constructor reads
 * the fields in exactly the order that writeToParcel writes them. CREATOR hands that constructor
 * to the framework whenever an instance is unparcelled.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable
import app.model3.LivestreamSource

data class BookedClassDialogArgument(
    val classId: Long,
    val classTypeId: Long,
    val classDescriptionId: Long,
    val className: String,
    val classDescription: String,
    val startDateTimeInSeconds: Long,
    val endDateTimeInSeconds: Long,
    val locationSiteId: String,
    val locationSiteLocationId: Int,
    val locationMasterLocationId: Long,
    val locationTimeZoneId: String,
    val locationName: String,
    val locationAddress: String,
    val locationCountry: String,
    val locationCity: String,
    val locationStateProvince: String,
    val locationZipCode: String,
    val contentFormat: LivestreamSource
) : Parcelable {

    /**
     * Reads the values back in the same order and with the same types that writeToParcel uses, so
     * reordering one side without the other shifts every later field. Each !! throws a
     * NullPointerException if a string or the LivestreamSource comes back null.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(),
                                       parcel.readLong(),
                                       parcel.readLong(),
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readLong(),
                                       parcel.readLong(),
                                       parcel.readString()!!,
                                       parcel.readInt(),
                                       parcel.readLong(),
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readString()!!,
                                       parcel.readParcelable<LivestreamSource>(BookedClassDialogArgument::class.java.classLoader)!!)

    /**
     * This write order is the layout of the Parcel: each write must match the read at the same
     * position in the Parcel constructor. For example, locationSiteLocationId is the only Int, so
     * it must stay paired as writeInt and readInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(classId)
        parcel.writeLong(classTypeId)
        parcel.writeLong(classDescriptionId)
        parcel.writeString(className)
        parcel.writeString(classDescription)
        parcel.writeLong(startDateTimeInSeconds)
        parcel.writeLong(endDateTimeInSeconds)
        parcel.writeString(locationSiteId)
        parcel.writeInt(locationSiteLocationId)
        parcel.writeLong(locationMasterLocationId)
        parcel.writeString(locationTimeZoneId)
        parcel.writeString(locationName)
        parcel.writeString(locationAddress)
        parcel.writeString(locationCountry)
        parcel.writeString(locationCity)
        parcel.writeString(locationStateProvince)
        parcel.writeString(locationZipCode)
        // Written last, with the caller's flags passed through, so it is read last through
        // readParcelable using this class's class loader.
        parcel.writeParcelable(contentFormat, flags)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedClassDialogArgument> =
            object : Parcelable.Creator<BookedClassDialogArgument> {
                override fun createFromParcel(parcel: Parcel): BookedClassDialogArgument {
                    return BookedClassDialogArgument(parcel)
                }

                // Returns an array of nulls of the requested size, which the framework fills in
                // when unparcelling arrays.
                override fun newArray(size: Int): Array<BookedClassDialogArgument?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
