/*
 * Copies a connect user profile field by field into its cache form. The two typed ids, the profile
 * id and the identity user id, are stored by their raw values.
 */
package app.mapping3

import app.cache.CachedConnectUserProfile
import app.model3.ConnectUserProfile

internal fun ConnectUserProfile.toCachedConnectUserProfile(): CachedConnectUserProfile {
    // Names match one to one, except that id becomes userId.
    return CachedConnectUserProfile(
        userId = id.value,
        username = username,
        firstName = firstName,
        lastName = lastName,
        address = address,
        city = city,
        state = state,
        zip = zip,
        gender = gender,
        country = country,
        marketingOptIn = marketingOptIn,
        mobilePhone = mobilePhone,
        profileImageUrl = profileImageUrl,
        identityUserId = identityUserId.value,
        corporationNames = corporationNames,
        birthDate = birthDate
    )
}
