/*
 * Holds one of three staff choices: none specified, a named StaffEntity, or a substitute
 * StaffEntity, and each choice is parcelable on its own. Unspecified writes a single int marker,
 * while Named and Substitute write only the wrapped StaffEntity's fields. Because the parcel
 * records no tag for the subtype, each must be read back with its own CREATOR.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

sealed class StaffRecord : Parcelable {
  object Unspecified : StaffRecord() {
    override fun describeContents(): Int = 0

    class UnspecifiedCreator : Parcelable.Creator<Unspecified> {
      override fun createFromParcel(parcel: Parcel): Unspecified {
        // Consumes the int marker that writeToParcel wrote, which keeps the parcel position
        // aligned for any data that follows. The value itself is ignored.
        parcel.readInt()
        return Unspecified
      }

      override fun newArray(size: Int): Array<Unspecified?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<Unspecified> = UnspecifiedCreator()
  }

  class Named(
    val staff: StaffEntity
  ) : StaffRecord() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // Delegates to StaffEntity, so the layout is identical to a bare StaffEntity, and
      // NamedCreator reads it back through StaffEntity.CREATOR.
      staff.writeToParcel(out, flags)
    }

    class NamedCreator : Parcelable.Creator<Named> {
      override fun createFromParcel(parcel: Parcel): Named {
        return Named(
          StaffEntity.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<Named?> {
        return arrayOfNulls(size)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Equality and hashing depend only on the wrapped staff. A Substitute with the same staff is
      // still unequal because of this type check.
      if (other !is Named) return false

      if (staff != other.staff) return false

      return true
    }

    override fun hashCode(): Int {
      return staff.hashCode()
    }

    override fun toString(): String {
      return "Named(staff=$staff)"
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Named> = NamedCreator()
    }
  }

  class Substitute(
    val staff: StaffEntity
  ) : StaffRecord() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      staff.writeToParcel(out, flags)
    }

    class SubstituteCreator : Parcelable.Creator<Substitute> {
      override fun createFromParcel(parcel: Parcel): Substitute {
        return Substitute(
          StaffEntity.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<Substitute?> {
        return arrayOfNulls(size)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Substitute) return false

      if (staff != other.staff) return false

      return true
    }

    override fun hashCode(): Int {
      return staff.hashCode()
    }

    override fun toString(): String {
      return "Substitute(staff=$staff)"
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Substitute> = SubstituteCreator()
    }
  }
}
