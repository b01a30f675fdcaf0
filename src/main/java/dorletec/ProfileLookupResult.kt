/*
 * Outcome of a profile lookup: unknown, found with its profile, or failed with a cause.
 */
package dorletec

import app.model.entity.SubscriberClientProfileEntity

sealed class ProfileLookupResult {
    object Unknown: ProfileLookupResult()
    data class Available(val profile: SubscriberClientProfileEntity): ProfileLookupResult()
    data class Error(val throwable: Throwable): ProfileLookupResult()
}
