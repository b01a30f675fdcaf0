package splash

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * Outcome of the app's start-up steps ([app.startup.InitializeApplicationData]): the selected location is
 * initialized, or why it is not.
 */
sealed class LocationState {
    /** The selected location is set up; [identityUserId] is null when nobody is signed in. */
    data class Initialized(val identityUserId: IdentityUserId?, val masterLocationId: Int) : LocationState()

    /** The studio has no locations. */
    object NoLocations : LocationState() {
        override fun toString(): String = "NoLocations"
    }

    /** No location is selected yet (or the selected one no longer exists): the user has to pick one. */
    object NoSelectedLocation : LocationState() {
        override fun toString(): String = "NoSelectedLocation"
    }

    /** The studio's API user is disabled. */
    object UserDisabled : LocationState() {
        override fun toString(): String = "UserDisabled"
    }

    /** This app version is deprecated: an update should be offered (the check can be skipped). */
    object VersionDeprecated : LocationState() {
        override fun toString(): String = "VersionDeprecated"
    }

    /** This app version is no longer supported: the app must be updated. */
    object VersionObsolete : LocationState() {
        override fun toString(): String = "VersionObsolete"
    }

    /** The user was logged out during start-up (token expired or refused): start-up has to run again. */
    object Unavailable : LocationState() {
        override fun toString(): String = "Unavailable"
    }

    data class Error(val exception: Throwable) : LocationState()
}
