package app.mapper

import feature.auth.model.NumericId
import app.cache.CachedConnectUserProfile
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import app.model3.ConnectUserProfile

/*
 * ConnectUserProfile domain model Mapper
 */
internal fun CachedConnectUserProfile.toSession(): ConnectUserProfile =
    ConnectUserProfile(
        id = NumericId(userId),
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
        identityUserId = IdentityUserId.create(identityUserId),
        corporationNames = corporationNames,
        birthDate = birthDate
    )
