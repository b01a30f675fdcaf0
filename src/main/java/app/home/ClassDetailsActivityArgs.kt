/*
 * Holds the navigation arguments for opening class details and moves them to and from a Bundle
 * under the keys classInstanceId, siteId and isEnrollment. The two ids are required, and
 * fromBundle throws IllegalArgumentException if either is missing. isEnrollment is optional and
 * becomes false when absent. Equality and hashing compare all three fields by value, so two
 * instances built from the same Bundle are equal.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException

class ClassDetailsActivityArgs(
    val classInstanceId: Long,
    val siteId: Long,
    val isEnrollment: Boolean
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("classInstanceId", this.classInstanceId)
        result.putLong("siteId", this.siteId)
        result.putBoolean("isEnrollment", this.isEnrollment)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassDetailsActivityArgs) return false

        if (classInstanceId != other.classInstanceId) return false
        if (siteId != other.siteId) return false
        if (isEnrollment != other.isEnrollment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = classInstanceId.hashCode()
        result = 31 * result + siteId.hashCode()
        // The Boolean adds 1 or 0: ids 1 and 2 with isEnrollment true give 31 * 33 + 1 = 1024.
        result = 31 * result + if (isEnrollment) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ClassDetailsActivityArgs(classInstanceId=$classInstanceId, siteId=$siteId, isEnrollment=$isEnrollment)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassDetailsActivityArgs {
            bundle.classLoader = ClassDetailsActivityArgs::class.java.classLoader
            val __classInstanceId : Long
            // Without this check getLong would quietly return 0 for a missing id.
            if (bundle.containsKey("classInstanceId")) {
                __classInstanceId = bundle.getLong("classInstanceId")
            } else {
                throw IllegalArgumentException("Required argument \"classInstanceId\" is missing and does not have an android:defaultValue")
            }
            val __siteId : Long
            if (bundle.containsKey("siteId")) {
                __siteId = bundle.getLong("siteId")
            } else {
                throw IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue")
            }
            val __isEnrollment : Boolean
            // An absent isEnrollment is treated as false rather than an error, so callers that
            // never set it still open the screen.
            if (bundle.containsKey("isEnrollment")) {
                __isEnrollment = bundle.getBoolean("isEnrollment")
            } else {
                __isEnrollment = false
            }
            return ClassDetailsActivityArgs(classInstanceId = __classInstanceId, siteId = __siteId,
                isEnrollment = __isEnrollment)
        }
    }
}
