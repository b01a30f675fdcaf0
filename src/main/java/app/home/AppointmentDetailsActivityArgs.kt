/*
 * Holds the two required navigation arguments for opening appointment details and moves them to
 * and from a Bundle under the keys appointmentVisitId and siteId. fromBundle rejects a Bundle
 * missing either key with IllegalArgumentException, so a round trip through toBundle always
 * succeeds. Equality and hashing compare both ids by value.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException

class AppointmentDetailsActivityArgs(
    val appointmentVisitId: Long,
    val siteId: Long
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("appointmentVisitId", this.appointmentVisitId)
        result.putLong("siteId", this.siteId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentDetailsActivityArgs) return false

        if (appointmentVisitId != other.appointmentVisitId) return false
        if (siteId != other.siteId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appointmentVisitId.hashCode()
        // Hash combines the ids with multiplier 31: visit id 1 and site 2 give 31 * 1 + 2 = 33.
        result = 31 * result + siteId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppointmentDetailsActivityArgs(appointmentVisitId=$appointmentVisitId, siteId=$siteId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppointmentDetailsActivityArgs {
            // The class loader is set before any read, so the Bundle can unparcel its contents
            // with this app's classes.
            bundle.classLoader = AppointmentDetailsActivityArgs::class.java.classLoader
            val __appointmentVisitId : Long
            // containsKey is checked first because getLong returns 0 for a missing key, which
            // could not be told apart from a real id of 0.
            if (bundle.containsKey("appointmentVisitId")) {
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
            return AppointmentDetailsActivityArgs(appointmentVisitId = __appointmentVisitId, siteId = __siteId)
        }
    }
}
