package state

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * What the splash screen shows or where it goes next, from the outcome of the app's start-up steps
 * ([splash.LocationState], mapped by [viewmodel.SplashViewModel]).
 */
sealed class LocationState {
    /** Start-up has not finished yet. */
    object Idle : LocationState() {
        override fun toString(): String = "Idle"
    }

    /** The selected location is set up: open the app. [userId] is null when nobody is signed in. */
    data class Ready(val userId: IdentityUserId?, val masterLocationId: Int) : LocationState()

    /** No location is selected yet: the user picks one. */
    object LocationRequired : LocationState() {
        override fun toString(): String = "LocationRequired"
    }

    /** The signed-in user was logged out during start-up: they have to sign in again. */
    object SignInRequired : LocationState() {
        override fun toString(): String = "SignInRequired"
    }

    /** The studio's API user is disabled. */
    object ApiUserDisabled : LocationState() {
        override fun toString(): String = "ApiUserDisabled"
    }

    /** The studio has no locations the app can be used with. */
    object UserDisabled : LocationState() {
        override fun toString(): String = "UserDisabled"
    }

    /** A newer app version is available: offer the update (start-up goes on without it). */
    object LocationPrompt : LocationState() {
        override fun toString(): String = "LocationPrompt"
    }

    /** This app version is no longer supported: the app must be updated from the store. */
    object StoreUpdate : LocationState() {
        override fun toString(): String = "StoreUpdate"
    }

    data class Error(val exception: Throwable) : LocationState()
}
