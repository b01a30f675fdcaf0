/*
 * Builds the navigation requests the home screen passes to the Navigation component, one factory
 * per action. Each companion function wraps its arguments in a private NavDirections object. That
 * object's actionId names a navigation action resource, and its arguments getter packs the values
 * into a fresh Bundle under fixed string keys. The two actions without arguments use
 * ActionOnlyNavDirections instead. Two actions choose between Parcelable and Serializable storage
 * by checking the argument's class at runtime.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

class HomeFragmentDirections {
    /**
     * A null video id is still put under video_id, as a null string, rather than left out.
     */
    private data class ActionNavigationHomeToVideoDetailsActivity(
        val videoId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_navigationHome_to_videoDetailsActivity

        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("video_id", this.videoId)
                return result
            }
    }

    /**
     * The listener key may be null, but a breadcrumb region must always be supplied.
     */
    private data class ActionNavigationHomeToPelmeFenDialogFragment(
        val resultListenerKey: String?,
        val breadcrumbRegion: String
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_navigationHome_to_pelmeFenDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("resultListenerKey", this.resultListenerKey)
                result.putString("breadcrumbRegion", this.breadcrumbRegion)
                return result
            }
    }

    /**
     * Both ids are stored as longs under appointmentVisitId and siteId, and neither can be left
     * out.
     */
    private data class ActionNavigationHomeToAppointmentDetailsActivity(
        val appointmentVisitId: Long,
        val siteId: Long
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_navigationHome_to_appointmentDetailsActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("appointmentVisitId", this.appointmentVisitId)
                result.putLong("siteId", this.siteId)
                return result
            }
    }

    /**
     * isEnrollment travels as a boolean next to the two ids.
     */
    private data class ActionNavigationHomeToClassDetailsActivity(
        val classInstanceId: Long,
        val siteId: Long,
        val isEnrollment: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_navigationHome_to_classDetailsActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("classInstanceId", this.classInstanceId)
                result.putLong("siteId", this.siteId)
                result.putBoolean("isEnrollment", this.isEnrollment)
                return result
            }
    }

    private data class ActionNavigationHomeToPerformanceMetricsActivity(
        val performanceMetricsScreenArgs: PerformanceMetricsScreenArgs? = null
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_navigationHome_to_performanceMetricsActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is picked from the declared class, not from the value, so the same
                // path runs even when the value is null, and the nullable cast then stores a null.
                if (Parcelable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putParcelable(
                            "performanceMetricsScreenArgs",
                            this.performanceMetricsScreenArgs as Parcelable?
                    )
                } else if
                    (Serializable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java))
                    {
                        result.putSerializable(
                                "performanceMetricsScreenArgs",
                                this.performanceMetricsScreenArgs as Serializable?
                        )
                    }
                // When neither check matches, the Bundle comes back without the
                // performanceMetricsScreenArgs entry and no error is raised, unlike the launchMode
                // action below.
                return result
            }
    }

    private data class ActionNavigationHomeToAuthenticationActivity(
        val launchMode: AuthenticationActivity.StartMode
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_navigationHome_to_authenticationActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a class implementing both interfaces goes through
                // putParcelable; launchMode is non-null, so the casts are non-null.
                if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putParcelable("launchMode", this.launchMode as Parcelable)
                } else if
                    (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putSerializable("launchMode", this.launchMode as Serializable)
                } else {
                    // Reached only if StartMode implements neither interface, and it surfaces when
                    // the arguments are read, not when the directions are created.
                    throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Carries only the action id, so the destination gets no arguments from this call.
         */
        fun toVideoNav(): NavDirections =
                ActionOnlyNavDirections(R.id.action_navigationHome_to_video_nav)

        fun toInitLocation(): NavDirections =
                ActionOnlyNavDirections(R.id.action_navigationHome_to_initLocationActivity)

        /**
         * The direction classes are data classes, so two calls with equal arguments yield equal
         * NavDirections.
         */
        fun toVideoDetails(videoId: String?): NavDirections = ActionNavigationHomeToVideoDetailsActivity(videoId)

        fun toPelmeFenDialog(resultListenerKey: String?,
                breadcrumbRegion: String): NavDirections = ActionNavigationHomeToPelmeFenDialogFragment(resultListenerKey,
                breadcrumbRegion)

        fun toAppointmentDetails(appointmentVisitId: Long, siteId: Long): NavDirections =
                ActionNavigationHomeToAppointmentDetailsActivity(appointmentVisitId, siteId)

        /**
         * Callers opening an ordinary class can pass just the two ids, because isEnrollment
         * defaults to false.
         */
        fun toClassDetails(
            classInstanceId: Long,
            siteId: Long,
            isEnrollment: Boolean = false
        ): NavDirections = ActionNavigationHomeToClassDetailsActivity(classInstanceId, siteId, isEnrollment)

        /**
         * Unlike the private class's default of null, this factory requires the argument, though
         * null is accepted.
         */
        fun toPerformanceMetrics(performanceMetricsScreenArgs: PerformanceMetricsScreenArgs?):
                NavDirections = ActionNavigationHomeToPerformanceMetricsActivity(performanceMetricsScreenArgs)

        fun toAuthentication(launchMode: AuthenticationActivity.StartMode): NavDirections =
                ActionNavigationHomeToAuthenticationActivity(launchMode)
    }
}
