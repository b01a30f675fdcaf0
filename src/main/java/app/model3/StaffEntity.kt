/*
 * Describes a staff member and writes it to an Android Parcel field by field, then restores it in
 * the same order through StaffCreator.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class StaffEntity(
  val id: Long,
  val firstName: String,
  val lastName: String,
  val imageUrl: String,
  val bio: String,
  val isAssistant: Boolean
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    out.writeString(firstName)
    out.writeString(lastName)
    out.writeString(imageUrl)
    out.writeString(bio)
    // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
    out.writeInt(if (isAssistant) 1 else 0)
  }

  class StaffCreator : Parcelable.Creator<StaffEntity> {
    override fun createFromParcel(parcel: Parcel): StaffEntity {
      // Reads in exactly the order writeToParcel writes: the long id, then four strings, then the
      // int flag. StaffRecord also relies on this layout.
      return StaffEntity(
        id = parcel.readLong(),
        firstName = parcel.readString()!!,
        lastName = parcel.readString()!!,
        imageUrl = parcel.readString()!!,
        bio = parcel.readString()!!,
        isAssistant = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<StaffEntity?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StaffEntity> = StaffCreator()
  }
}
