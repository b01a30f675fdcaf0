/*
 * Builds the navigation actions that lead away from the class detail screen. Each companion
 * factory returns a NavDirections that pairs an action id with a Bundle, and that Bundle is built
 * in the arguments getter each time the getter is read. The signup action uses a camelCase key,
 * while the other two argument-carrying actions use snake_case keys. These keys must match what
 * each destination reads.
 */
package app.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.syrenix.ui.param.ClassConfigurationAndroid
import java.io.Serializable

class ClassDetailFragmentDirections {
    companion object {
        fun actionClassDetailToScheduleClassSignupFragment(
            classData: ClassTypeObject
        ): NavDirections = ActionClassDetailToScheduleClassSignupFragment(classData)

        fun actionClassDetailToSyreNixFragment(
            classConfiguration: ClassConfigurationAndroid,
            clientId: String,
            toolbarTitle: String
        ): NavDirections = ActionClassDetailToSyreNixFragment(classConfiguration, clientId,
            toolbarTitle)

        /**
         * siteId is a String here, whereas ClassDetailFragmentArgs holds siteId as a Long.
         */
        fun actionClassDetailToStaffActivity(staffId: Long, siteId: String): NavDirections =
                ActionClassDetailToStaffActivity(staffId, siteId)

        /**
         * This destination takes no arguments, so the plain ActionOnlyNavDirections with its
         * action id is enough.
         */
        fun actionClassDetailToUserSelectionFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_classDetail_to_userSelectionFragment)
    }

    private data class ActionClassDetailToScheduleClassSignupFragment(
        val classData: ClassTypeObject
    ) : NavDirections {
        override val actionId: Int
                = R.id.action_classDetail_to_scheduleClassSignupFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is made on every read of arguments, so changes to one returned
                // bundle do not reach the next.
                val result = Bundle()
                // The check runs on the declared type, not the runtime object, and tries
                // Parcelable before Serializable. If the type implements neither, every read of
                // arguments throws, so the failure appears at navigation time rather than when the
                // action is built.
                if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
                    result.putParcelable("classData", this.classData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
                    result.putSerializable("classData", this.classData as Serializable)
                } else {
                    throw UnsupportedOperationException(ClassTypeObject::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionClassDetailToSyreNixFragment(
        val classConfiguration: ClassConfigurationAndroid,
        val clientId: String,
        val toolbarTitle: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_classDetail_to_syreNixFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Makes the same Parcelable-then-Serializable choice as the signup action, stored
                // under class_configuration.
                if (Parcelable::class.java.isAssignableFrom(ClassConfigurationAndroid::class.java)) {
                    result.putParcelable("class_configuration", this.classConfiguration as
                            Parcelable)
                } else
                    if (Serializable::class.java.isAssignableFrom(ClassConfigurationAndroid::class.java)) {
                    result.putSerializable("class_configuration", this.classConfiguration as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(ClassConfigurationAndroid::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The two strings are written after the configuration, so an unsupported
                // configuration type throws before either of them is added.
                result.putString("client_id", this.clientId)
                result.putString("toolbar_title", this.toolbarTitle)
                return result
            }
    }

    private data class ActionClassDetailToStaffActivity(val staffId: Long, val siteId: String) :
            NavDirections {
        override val actionId: Int = R.id.action_classDetail_to_staffActivity

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both values are a primitive and a String, so no type check is needed before
                // storing them.
                result.putLong("staff_id", this.staffId)
                result.putString("site_id", this.siteId)
                return result
            }
    }
}
