/*
 * Rebuilds a subscriber client profile from its cached record. The stored user and site ids are
 * wrapped back into their typed ids, and every other field is copied across.
 */
package app.mapping3

import app.cache.CachedSubscriberClientProfile
import app.model3.RecordId
import app.model3.SubscriberClientProfile
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * The identity user id is built with IdentityUserId.empty applied to userId, and the site id is
 * wrapped in RecordId. The stored country value goes into countryCode. All remaining fields pass
 * through under the same names, so a field added to either type must be wired here by hand.
 */
internal fun CachedSubscriberClientProfile.toSubscriberClientProfile(): SubscriberClientProfile {
    return SubscriberClientProfile(
        identityUserId = IdentityUserId.empty(userId),
        siteId = RecordId(siteId),
        addressLine = addressLine,
        birthDate = birthDate,
        city = city,
        countryCode = country,
        email = email,
        emailOptIn = emailOptIn,
        emergencyContactInfoEmail = emergencyContactInfoEmail,
        emergencyContactInfoName = emergencyContactInfoName,
        emergencyContactInfoPhone = emergencyContactInfoPhone,
        emergencyContactInfoRelationship = emergencyContactInfoRelationship,
        firstName = firstName,
        gender = gender,
        homePhone = homePhone,
        isCompany = isCompany,
        isMale = isMale,
        lastName = lastName,
        liabilityRelease = liabilityRelease,
        middleName = middleName,
        mobilePhone = mobilePhone,
        postalCode = postalCode,
        referredBy = referredBy,
        state = state,
        workPhone = workPhone
    )
}
