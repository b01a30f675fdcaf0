/*
 * Converts a subscriber client profile in two ways: into a cached row, and into an API
 * UserProfile. The cached form unwraps the user and site ids and otherwise copies values as they
 * are, including blank strings and the birth-date placeholder. The API form formats the birth date
 * as a padded US date and turns blank strings into null, so empty fields become absent. It also
 * takes isMale from the gender text, not from the stored flag.
 */
package app.mapping3

import app.cache.CachedSubscriberClientProfile
import app.datetime.DateFormatters
import app.mapper2.nullIfBlank
import app.model3.SubscriberClientProfile
import com.mindbodyonline.connect.api.model.UserProfile
import java.time.LocalDate

fun SubscriberClientProfile.toUserEntity(): CachedSubscriberClientProfile {
    return CachedSubscriberClientProfile(
        userId = identityUserId.value,
        siteId = siteId.value,
        addressLine = addressLine,
        birthDate = birthDate,
        city = city,
        country = countryCode,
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
        workPhone = workPhone,
    )
}


fun SubscriberClientProfile.toUserProfile(): UserProfile {
    // LocalDate.MAX stands for a missing birth date
    val birthDate = birthDate.takeIf { it != LocalDate.MAX }?.run {
        format(DateFormatters.getPaddedUsDateFormatter())
    }
    // isMale is true only when gender equals "male", ignoring case. isCompany is not passed on to
    // the API profile.
    return UserProfile(
        addressLine1 = addressLine.nullIfBlank(),
        dob = birthDate.nullIfBlank(),
        city = city.nullIfBlank(),
        country = countryCode.nullIfBlank(),
        emailOptIn = emailOptIn,
        emergencyContactInfoEmail = emergencyContactInfoEmail.nullIfBlank(),
        emergencyContactInfoName = emergencyContactInfoName.nullIfBlank(),
        emergencyContactInfoPhone = emergencyContactInfoPhone.nullIfBlank(),
        emergencyContactInfoRelationship = emergencyContactInfoRelationship.nullIfBlank(),
        firstName = firstName.nullIfBlank(),
        gender = gender.nullIfBlank(),
        homePhone = homePhone.nullIfBlank(),
        isMale = gender.equals("male", true),
        lastName = lastName.nullIfBlank(),
        isLiabilityRelease = liabilityRelease,
        middleName = middleName.nullIfBlank(),
        mobilePhone = mobilePhone.nullIfBlank(),
        postalCode = postalCode.nullIfBlank(),
        referredBy = referredBy.nullIfBlank(),
        state = state.nullIfBlank(),
        workPhone = workPhone.nullIfBlank(),
        email = email.nullIfBlank(),
    )
}
