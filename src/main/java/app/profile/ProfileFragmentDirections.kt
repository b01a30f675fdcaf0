/*
 * Builds navigation actions from the profile screen to an authentication screen and two
 * performance-metrics screens. Each companion factory wraps its argument in a private
 * NavDirections class that pairs a fixed action id with that argument. The navigation controller
 * reads actionId and arguments when such an action is passed to it. The arguments Bundle is
 * rebuilt on each read under a single key, and Parcelable or Serializable storage is chosen by
 * inspecting the argument's declared class at runtime. Value equality on the wrapped argument
 * makes two actions with the same argument equal with the same hash.
 */
package app.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

class ProfileFragmentDirections {
    companion object {
        /**
         * The launch mode is required and is stored under the bundle key "launchMode".
         */
        fun toAuthenticationActivity(launchMode: AuthenticationActivity.StartMode): NavDirections =
            ActionProfileFragmentToAuthenticationActivity(launchMode)

        /**
         * A null argument is allowed; it is written to the bundle as a null value under its key.
         */
        fun toPerformanceMetricsActivity(performanceMetricsScreenArgs: PerformanceMetricsScreenArgs?): NavDirections =
            ActionProfileFragmentToPerformanceMetricsActivity(performanceMetricsScreenArgs)

        /**
         * Takes the same argument as the metrics action but uses a separate action id, so it leads
         * to a different destination.
         */
        fun toPerformanceMetricsClassesActivity(performanceMetricsScreenArgs: PerformanceMetricsScreenArgs?):
                NavDirections =
            ActionProfileFragmentToPerformanceMetricsClassesActivity(performanceMetricsScreenArgs)
    }

    /**
     * Turns a single launch mode into the argument bundle for the authentication action.
     */
    private class ActionProfileFragmentToAuthenticationActivity(
        private val launchMode: AuthenticationActivity.StartMode,
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_authenticationActivity

        override val arguments: Bundle
            get()  {
                val result = Bundle()
                // The check is on the declared class, not the instance, so every launch mode takes
                // the same branch; Parcelable wins if a type implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putParcelable("launchMode", this.launchMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    // Kotlin enum classes extend java.lang.Enum, which implements Serializable, so
                    // an enum launch mode is stored here.
                    result.putSerializable("launchMode", this.launchMode as Serializable)
                } else {
                    // The exception is thrown when arguments is read, not when the action is
                    // created, so a bad launch-mode type only fails at navigation time.
                    throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProfileFragmentToAuthenticationActivity) return false

            // Equality uses only launchMode, and hashCode uses the same field so equal actions
            // hash alike.
            return launchMode == other.launchMode
        }

        override fun hashCode(): Int {
            return launchMode.hashCode()
        }

        override fun toString(): String = "ActionProfileFragmentToAuthenticationActivity(launchMode=$launchMode)"
    }

    /**
     * The argument defaults to null, so this action can be built without metrics arguments.
     */
    private class ActionProfileFragmentToPerformanceMetricsActivity(
        private val performanceMetricsScreenArgs: PerformanceMetricsScreenArgs? = null,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_profileFragment_to_performanceMetricsActivity

        override val arguments: Bundle
            get()  {
                val result = Bundle()
                // If the type is neither Parcelable nor Serializable, neither branch runs and the
                // bundle stays empty instead of throwing as the authentication action does.
                if (Parcelable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putParcelable("performanceMetricsScreenArgs", this.performanceMetricsScreenArgs)
                } else if (Serializable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putSerializable("performanceMetricsScreenArgs", this.performanceMetricsScreenArgs
                            as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProfileFragmentToPerformanceMetricsActivity) return false

            if (performanceMetricsScreenArgs != other.performanceMetricsScreenArgs) return false

            return true
        }

        override fun hashCode(): Int {
            // A null argument hashes to 0, consistent with equals treating two null arguments as
            // equal.
            return performanceMetricsScreenArgs?.hashCode() ?: 0
        }

        override fun toString(): String =
                "ActionProfileFragmentToPerformanceMetricsActivity(performanceMetricsScreenArgs=" +
                "$performanceMetricsScreenArgs)"
    }

    /**
     * Mirrors the metrics action in bundle layout, equality and hashing; only the action id
     * differs.
     */
    private class ActionProfileFragmentToPerformanceMetricsClassesActivity(
        private val performanceMetricsScreenArgs: PerformanceMetricsScreenArgs? = null,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_profileFragment_to_performanceMetricsClassesActivity

        override val arguments: Bundle
            get()  {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putParcelable("performanceMetricsScreenArgs", this.performanceMetricsScreenArgs)
                } else if (Serializable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putSerializable("performanceMetricsScreenArgs", this.performanceMetricsScreenArgs
                            as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProfileFragmentToPerformanceMetricsClassesActivity) return false

            if (performanceMetricsScreenArgs != other.performanceMetricsScreenArgs) return false

            return true
        }

        override fun hashCode(): Int {
            return performanceMetricsScreenArgs?.hashCode() ?: 0
        }

        override fun toString(): String =
                "ActionProfileFragmentToPerformanceMetricsClassesActivity(performanceMetricsScreenArgs=" +
                "$performanceMetricsScreenArgs)"
    }
}
