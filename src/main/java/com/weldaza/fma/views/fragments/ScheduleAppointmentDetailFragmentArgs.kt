/*
 * Carries the arguments of the appointment detail screen both ways across a navigation Bundle.
 * toBundle writes the four values under keys equal to the property names, and fromBundle reads
 * them back under the same keys. The two Long identifiers are required on read and throw
 * IllegalArgumentException when absent. A missing scheduleItem becomes null, and a missing isModal
 * becomes false. Because toBundle always writes both identifiers, any Bundle it produces satisfies
 * fromBundle's required keys.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.ScheduleItem
import java.io.Serializable

/**
 * Navigation arguments of ScheduleAppointmentDetailFragment.
 */
data class ScheduleAppointmentDetailFragmentArgs(
    val appointmentVisitId: Long,
    val siteId: Long,
    val scheduleItem: ScheduleItem?,
    val isModal: Boolean
) : NavArgs {
    /**
     * Converts the arguments into a Bundle instance to be used for navigation transactions.
     *
     * @return A Bundle containing all the arguments stored to their respective keys.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putLong("appointmentVisitId", this.appointmentVisitId)
        __outBundle.putLong("siteId", this.siteId)
        // Parcelable is tried first, so a type implementing both interfaces is stored with
        // putParcelable; a null scheduleItem still writes the key, holding null.
        if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
            __outBundle.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
            // If ScheduleItem implements neither interface, nothing is written for this key, and
            // fromBundle later yields null for it.
            __outBundle.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
        }
        __outBundle.putBoolean("isModal", this.isModal)
        return __outBundle
    }

    companion object {
        /**
         * Deserializes a Bundle into a new arguments instance.
         *
         * @param bundle Bundle to deserialize into ScheduleAppointmentDetailFragmentArgs.
         * @return Deserialized ScheduleAppointmentDetailFragmentArgs
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleAppointmentDetailFragmentArgs {
            // Set before reading so that a parcelled ScheduleItem can be resolved when get is
            // called.
            bundle.setClassLoader(ScheduleAppointmentDetailFragmentArgs::class.java.classLoader)
            val __appointmentVisitId : Long
            if (bundle.containsKey("appointmentVisitId")) {
                // getLong is called only after containsKey succeeds, so its 0 default for a
                // missing key is never mistaken for a real id.
                __appointmentVisitId = bundle.getLong("appointmentVisitId")
            } else {
                throw IllegalArgumentException("Required argument \"appointmentVisitId\" is missing and does not have an android:defaultValue")
            }
            val __siteId : Long
            if (bundle.containsKey("siteId")) {
                __siteId = bundle.getLong("siteId")
            } else {
                throw IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue")
            }
            val __scheduleItem : ScheduleItem?
            if (bundle.containsKey("scheduleItem")) {
                if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
                    // A key written by toBundle with a null item is present but null and passes
                    // through as null; only a value of a different type fails the cast.
                    __scheduleItem = bundle.get("scheduleItem") as ScheduleItem?
                } else {
                    throw UnsupportedOperationException(ScheduleItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __scheduleItem = null
            }
            val __isModal : Boolean
            if (bundle.containsKey("isModal")) {
                __isModal = bundle.getBoolean("isModal")
            } else {
                // An absent flag reads as false, even though the constructor itself requires the
                // value to be given.
                __isModal = false
            }
            return ScheduleAppointmentDetailFragmentArgs(__appointmentVisitId, __siteId,
                    __scheduleItem, __isModal)
        }
    }
}
