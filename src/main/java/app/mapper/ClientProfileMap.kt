/*
 * Builds the starting state of a client-profile editor. It wraps each value in
 * ValidationState.OriginalState so that the form begins unedited. Most fields come straight from
 * the profile. Country and state come from the region argument, and gender and the referral come
 * from the other arguments. It copies values without checking them.
 */
package app.mapper

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model.entity.UserRegion
import app.model.entity.toAttendance
import app.model3.GenderOptionEntity
import app.model3.ReferralType
import app.model3.SubscriberClientProfile

/**
 * A null referredBy or gender passes through as an OriginalState holding null, not as a missing
 * field.
 */
fun SubscriberClientProfile.toClientProfile(
    region: UserRegion,
    referredBy: ReferralType?,
    gender: GenderOptionEntity?
): SubscriberClientProfileEditorState {
    return SubscriberClientProfileEditorState(
        liabilityWaiverAgreementState = ValidationState.OriginalState(liabilityRelease.toAttendance()),
        cellPhone = ValidationState.OriginalState(mobilePhone),
        workPhone = ValidationState.OriginalState(workPhone),
        homePhone = ValidationState.OriginalState(homePhone),
        country = ValidationState.OriginalState(region.country),
        address = ValidationState.OriginalState(addressLine),
        city = ValidationState.OriginalState(city),
        state = ValidationState.OriginalState(region.province),
        zip = ValidationState.OriginalState(postalCode),
        emergencyContactName = ValidationState.OriginalState(emergencyContactInfoName),
        emergencyContactRelationship = ValidationState.OriginalState(emergencyContactInfoRelationship),
        emergencyContactPhone = ValidationState.OriginalState(emergencyContactInfoPhone),
        emergencyContactEmail = ValidationState.OriginalState(emergencyContactInfoEmail),
        birthDate = ValidationState.OriginalState(birthDate),
        gender = ValidationState.OriginalState(gender),
        referredBy = ValidationState.OriginalState(referredBy),
        firstName = ValidationState.OriginalState(firstName),
        middleName = ValidationState.OriginalState(middleName),
        lastName = ValidationState.OriginalState(lastName),
        emailOptIn = ValidationState.OriginalState(emailOptIn)
    )
}
