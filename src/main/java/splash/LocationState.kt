package splash

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/** Outcome of the splash start-up for the user's location: found, unavailable, or failed. */
sealed class LocationState {
    object Unavailable : LocationState()

    data class Error(val exception: Throwable) : LocationState()

    data class Found(val identityUserId: IdentityUserId, val masterLocationId: Int) : LocationState()
}
