package app.mapping3

import app.cache.CachedConnectUserProfile
import app.model3.ConnectUserProfile

internal fun ConnectUserProfile.toCachedConnectUserProfile(): CachedConnectUserProfile {
    return CachedConnectUserProfile(
        cachedId = userId.value,
        username = username,
        firstName = firstName,
        lastName = lastName,
        addressLine = address,
        city = city,
        state = state,
        postCode = zip,
        gender = gender,
        country = country,
        marketingOptIn = marketingOptIn,
        mobilePhone = mobilePhone,
        profileImageUrl = profileImageUrl,
        identityUserId = identityUserId.value,
        corporationNameList = corporationNames,
        birthDate = birthDate
    )
}
