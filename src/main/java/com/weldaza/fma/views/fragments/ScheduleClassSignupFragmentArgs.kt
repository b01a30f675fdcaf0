/*
 * Wraps one required ClassTypeObject for the class signup screen and rebuilds it from a navigation
 * Bundle under the "classData" key. fromBundle throws IllegalArgumentException when the key is
 * missing or holds null, so every instance has a value. The class declares equals, hashCode and
 * toString by hand, all based solely on classData. This gives the same value semantics that a
 * one-property data class would have.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mindbodyonline.domain.ClassTypeObject
import java.io.Serializable

/**
 * Navigation arguments of ScheduleClassSignupFragment.
 */
class ScheduleClassSignupFragmentArgs(val classData: ClassTypeObject) : NavArgs {

    /**
     * Two instances are equal exactly when their classData values are equal under
     * ClassTypeObject's own equals; the identity check is only a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduleClassSignupFragmentArgs) return false

        if (classData != other.classData) return false

        return true
    }
    override fun hashCode(): Int{
        // Delegating to classData keeps hashCode consistent with equals, so equal instances hash
        // alike in sets and maps.
        return classData.hashCode()
    }
    override fun toString(): String{
        return "ScheduleClassSignupFragmentArgs(classData=$classData)"
    }

    companion object {
        /**
         * Deserializes a Bundle into a new arguments instance.
         *
         * @param bundle Bundle to deserialize into ScheduleClassSignupFragmentArgs.
         * @return Deserialized ScheduleClassSignupFragmentArgs
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleClassSignupFragmentArgs {
            // Set before reading so that a parcelled ClassTypeObject can be resolved when get is
            // called.
            bundle.setClassLoader(ScheduleClassSignupFragmentArgs::class.java.classLoader)
            val __classData : ClassTypeObject?
            if (bundle.containsKey("classData")) {
                if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
                    __classData = bundle.get("classData") as ClassTypeObject?
                } else {
                    throw UnsupportedOperationException(ClassTypeObject::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Rejects a key that is present but mapped to null, which the nullable cast above
                // lets through.
                if (__classData == null) {
                    throw IllegalArgumentException("Argument \"classData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classData\" is missing and does not have an android:defaultValue")
            }
            return ScheduleClassSignupFragmentArgs(__classData)
        }
    }
}
