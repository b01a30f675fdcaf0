/*
 * Rebuilds the perks argument from a navigation Bundle. The values are read from the "perks" key
 * that the main-screen directions write. fromBundle throws IllegalArgumentException when the key
 * is absent or when its value is null, so a successful result always holds a non-null array.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weldaza.fma.model.Perk

class PerkvillePerksFragmentArgs(
  val perks: Array<Perk>,
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PerkvillePerksFragmentArgs) return false

    if (perks != other.perks) return false
    return true
  }

  override fun hashCode(): Int {
    var result = perks.contentHashCode()
    return result
  }

  override fun toString(): String = "PerkvillePerksFragmentArgs(perks=${perks.contentToString()})"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PerkvillePerksFragmentArgs {
      // The class loader is set first so the Perk parcelables in the array can be unmarshalled.
      bundle.classLoader = PerkvillePerksFragmentArgs::class.java.classLoader
      val __perks : Array<Perk>?
      if (bundle.containsKey("perks")) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val __bundleParcelableArray = bundle.getParcelableArray("perks")
        __perks = if (__bundleParcelableArray != null) {
                                    // The items are copied into a typed Array<Perk>. An item that
                                    // is not a Perk throws ClassCastException, and an empty array
                                    // comes back empty.
                                    val __array = Array(__bundleParcelableArray.size) {
                                        __bundleParcelableArray[it] as Perk
                                    }
                                    __array
                                } else {
                                    null
                                }
      } else {
        throw IllegalArgumentException("Required argument \"perks\" is missing and does not have an android:defaultValue")
      }
      if (__perks == null) {
        throw IllegalArgumentException("Argument \"perks\" is marked as non-null but was passed a null value.")
      }
      return PerkvillePerksFragmentArgs(__perks)
    }
  }
}
