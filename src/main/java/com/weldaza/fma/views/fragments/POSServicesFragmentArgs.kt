/*
 * Rebuilds the optional inputs of the point-of-sale services screen from a navigation Bundle. The
 * companion's fromBundle reads five keys in a fixed sequence: four object values pass through the
 * same check-and-cast block, and one Boolean flag is read directly. It then passes them
 * positionally to the constructor. A missing key never fails; it leaves the matching property at
 * null or false, which are the same values as the constructor defaults. The Bundle keys are
 * spelled differently from the property names, so both must be kept in step when either changes.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.mindbodyonline.domain.ClassTypeObject
import java.io.Serializable

/**
 * Navigation arguments of POSServicesFragment; every argument is optional.
 */
data class POSServicesFragmentArgs(
    val posServicesFragmentARGCLASS: ClassTypeObject? = null,
    val posServicesFragmentARGAPPOINTMENT: Appointment? = null,
    val posServicesFragmentARGENROLLMENT: ClassSchedule? = null,
    val posServicesFragmentARGCATEGORY: ServiceCategory? = null,
    val posServicesFragmentARGCLEARITEMS: Boolean = false
) : NavArgs {

    /**
     * Holds only the Bundle reader; instances can also be built directly, where every omitted
     * parameter falls back to its default.
     */
    companion object {
        /**
         * Deserializes a Bundle into a new arguments instance.
         *
         * @param bundle Bundle to deserialize into POSServicesFragmentArgs.
         * @return Deserialized POSServicesFragmentArgs
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): POSServicesFragmentArgs {
            // The class loader is set before any get call so that Parcelable values of app classes
            // can be unmarshalled; without it, unparcelling app types may fail to find their
            // classes.
            bundle.setClassLoader(POSServicesFragmentArgs::class.java.classLoader)
            val __classData : ClassTypeObject?
            if (bundle.containsKey("posServicesFragment_ARG_CLASS")) {
                // The test looks at the declared class, not the stored value, so it gives the same
                // answer on every call; if ClassTypeObject implemented neither interface, any
                // Bundle carrying this key would throw below.
                if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
                    // A key present but mapped to null yields null here; a stored value of another
                    // type fails the cast with ClassCastException.
                    __classData = bundle.get("posServicesFragment_ARG_CLASS") as ClassTypeObject?
                } else {
                    throw UnsupportedOperationException(ClassTypeObject::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __classData = null
            }
            val __appointment : Appointment?
            if (bundle.containsKey("posServicesFragment_ARG_APPOINTMENT")) {
                if (Parcelable::class.java.isAssignableFrom(Appointment::class.java) ||
                        Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
                    // Same check-and-cast pattern as the class entry, applied to the appointment
                    // key.
                    __appointment = bundle.get("posServicesFragment_ARG_APPOINTMENT") as
                            Appointment?
                } else {
                    throw UnsupportedOperationException(Appointment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __appointment = null
            }
            val __classSchedule : ClassSchedule?
            if (bundle.containsKey("posServicesFragment_ARG_ENROLLMENT")) {
                if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
                    __classSchedule = bundle.get("posServicesFragment_ARG_ENROLLMENT") as
                            ClassSchedule?
                } else {
                    throw UnsupportedOperationException(ClassSchedule::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __classSchedule = null
            }
            val __serviceCategory : ServiceCategory?
            if (bundle.containsKey("posServicesFragment_ARG_CATEGORY")) {
                if (Parcelable::class.java.isAssignableFrom(ServiceCategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(ServiceCategory::class.java)) {
                    __serviceCategory = bundle.get("posServicesFragment_ARG_CATEGORY") as
                            ServiceCategory?
                } else {
                    throw UnsupportedOperationException(ServiceCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __serviceCategory = null
            }
            val __clearItems : Boolean
            // The flag is read with getBoolean, which returns false when the stored value is not a
            // Boolean, so a wrongly typed value becomes false instead of throwing as the object
            // entries would.
            if (bundle.containsKey("posServicesFragment_ARG_CLEAR_ITEMS")) {
                __clearItems = bundle.getBoolean("posServicesFragment_ARG_CLEAR_ITEMS")
            } else {
                __clearItems = false
            }
            // Order follows the constructor; for example, a Bundle holding only the category and
            // CLEAR_ITEMS set to true gives Args(null, null, null, category, true).
            return POSServicesFragmentArgs(__classData, __appointment, __classSchedule,
                    __serviceCategory, __clearItems)
        }
    }
}
