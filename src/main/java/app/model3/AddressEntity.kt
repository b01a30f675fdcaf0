/*
 * Holds a postal address as five strings and converts it to and from an Android Parcel, so it can
 * be passed between components as a Parcelable.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class AddressEntity(
  val country: String,
  val address: String,
  val stateProvince: String,
  val city: String,
  val postalCode: String

) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The fields are written in a fixed order, and AddressCreator reads them back in that same
   * order, so reordering either side would swap values.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(country)
    out.writeString(address)
    out.writeString(stateProvince)
    out.writeString(city)
    out.writeString(postalCode)
  }

  class AddressCreator : Parcelable.Creator<AddressEntity> {
    override fun createFromParcel(parcel: Parcel): AddressEntity {
      return AddressEntity(
        country = parcel.readString()!!,
        address = parcel.readString()!!,
        stateProvince = parcel.readString()!!,
        city = parcel.readString()!!,
        postalCode = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<AddressEntity?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AddressEntity> = AddressCreator()
  }
}
