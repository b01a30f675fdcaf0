/*
 * Turns a navigation Bundle back into the redeem screen's arguments, with equality, hashing and
 * text for them. fromBundle needs both "perks", as a parcelable array, and "userEntity", and
 * throws IllegalArgumentException when either is absent or null. hashCode and toString handle the
 * perks array by its elements.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.PKVEntity
import com.weldaza.fma.model.Perk
import java.io.Serializable

/**
 * Navigation arguments of PerkvilleRedeemFragment.
 */
data class PerkvilleRedeemFragmentArgs(
    val perks: Array<Perk>,
    val userEntity: PKVEntity
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerkvilleRedeemFragmentArgs) return false

        if (perks != other.perks) return false
        if (userEntity != other.userEntity) return false

        return true
    }
    override fun hashCode(): Int{
        // Mixes the array's content hash with the entity's hash by the usual 31 multiplier;
        // content hash 5 and entity hash 2 give 31 * 5 + 2 = 157.
        var result = perks.contentHashCode()
        result = 31 * result + userEntity.hashCode()
        return result
    }
    override fun toString(): String{
        // contentToString lists the elements, where an array's own toString shows only its type
        // and identity hash.
        return "PerkvilleRedeemFragmentArgs(perks=${perks.contentToString()}, userEntity=$userEntity)"
    }

    companion object {
        /**
         * Deserializes a Bundle into a new arguments instance.
         *
         * @param bundle Bundle to deserialize into PerkvilleRedeemFragmentArgs.
         * @return Deserialized PerkvilleRedeemFragmentArgs
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PerkvilleRedeemFragmentArgs {
            // Unparcelling custom types needs this class loader, so it is set before any value is
            // read.
            bundle.setClassLoader(PerkvilleRedeemFragmentArgs::class.java.classLoader)
            val __perks : Array<Perk>?
            if (bundle.containsKey("perks")) {
                val __array = bundle.getParcelableArray("perks")
                // Each element is cast to Perk and copied into a new typed array, since the
                // Parcelable array itself cannot be cast to Array<Perk>; an element of another
                // type throws ClassCastException.
                __perks = __array?.map {
                    it as Perk
                }?.toTypedArray()
                if (__perks == null) {
                    throw IllegalArgumentException("Argument \"perks\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"perks\" is missing and does not have an android:defaultValue")
            }
            val __userEntity : PKVEntity?
            if (bundle.containsKey("userEntity")) {
                // The check looks at the PKVEntity class, not the stored value, so its outcome is
                // the same on every call.
                if (Parcelable::class.java.isAssignableFrom(PKVEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(PKVEntity::class.java)) {
                    __userEntity = bundle.get("userEntity") as PKVEntity?
                } else {
                    throw UnsupportedOperationException(PKVEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__userEntity == null) {
                    throw IllegalArgumentException("Argument \"userEntity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userEntity\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, because every other branch threw.
            return PerkvilleRedeemFragmentArgs(__perks, __userEntity)
        }
    }
}
