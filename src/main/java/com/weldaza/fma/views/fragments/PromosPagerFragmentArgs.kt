/*
 * Rebuilds the single, required promos group argument of the promos pager screen from a navigation
 * Bundle. fromBundle accepts the Bundle only when the "PromosFragment.ARG_PROMOS_GROUP" key is
 * present and holds a non-null PromosGroup, and throws IllegalArgumentException otherwise, so a
 * constructed instance always carries a group.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.core.data.remote.model.PromosGroup
import java.io.Serializable

/**
 * Navigation arguments of PromosPagerFragment.
 */
data class PromosPagerFragmentArgs(
    val PromosFragmentARGPROMOSGROUP: PromosGroup
) : NavArgs {

    companion object {
        /**
         * Deserializes a Bundle into a new arguments instance.
         *
         * @param bundle Bundle to deserialize into PromosPagerFragmentArgs.
         * @return Deserialized PromosPagerFragmentArgs
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromosPagerFragmentArgs {
            // Set first so that a parcelled PromosGroup can be resolved by the app's class loader
            // when the value is read.
            bundle.setClassLoader(PromosPagerFragmentArgs::class.java.classLoader)
            val __promosGroup : PromosGroup?
            if (bundle.containsKey("PromosFragment.ARG_PROMOS_GROUP")) {
                if (Parcelable::class.java.isAssignableFrom(PromosGroup::class.java) ||
                        Serializable::class.java.isAssignableFrom(PromosGroup::class.java)) {
                    __promosGroup = bundle.get("PromosFragment.ARG_PROMOS_GROUP") as
                            PromosGroup?
                } else {
                    throw UnsupportedOperationException(PromosGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value; this check keeps the non-null property
                // type true for that case as well.
                if (__promosGroup == null) {
                    throw IllegalArgumentException("Argument \"PromosFragment.ARG_PROMOS_GROUP\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"PromosFragment.ARG_PROMOS_GROUP\" is missing and does not have an android:defaultValue")
            }
            // By this point __promosGroup is known to be non-null, so it is passed as a
            // PromosGroup with no further cast.
            return PromosPagerFragmentArgs(__promosGroup)
        }
    }
}
