/*
 * Combines two profile editor states field by field, turns an editor state into a profile record,
 * and builds the form view state for the screen. mergeProfiles chooses each field through
 * selectPreferred, which reads the same field from both states with an extractor object and keeps
 * the pending one when a predicate accepts it. The liability waiver follows its own rule in
 * selectConsent. toUserProfile flattens nullable field values into plain strings, and
 * buildFormState wraps every field with its required flag and error messages, then picks a
 * finished or loaded state from validate().
 */
package app.profile.merge

import app.formfields.DateRangeError
import app.formfields.ProfileEditorValidator
import app.formfields.ProfileFormView
import app.formfields.ProfileSaveButtonState
import app.formfields.ProfileViewState
import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.formfields.requiredValidation
import app.model.entity.Attendance
import app.model.entity.User2
import app.model3.ConnectUserProfile
import app.model3.CountryEntity
import app.model3.GenderOptionEntity
import app.model3.LiabilityWaiverEntity
import app.model3.RecordId
import app.model3.ReferralType
import app.model3.StateEntity
import app.model3.SubscriberClientProfile
import app.model3.DorleTecRequiredFieldsEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import profile.params.EditSubscriberClientProfileViewParam

/**
 * Picks the waiver state to keep when merging. A validated pending answer always wins; otherwise
 * an existing YES is kept, so an unvalidated pending answer cannot replace a recorded agreement.
 * Example: if pending is not validated and client is YES, the client state is kept; if client is
 * NO, the pending state is returned even though it is unvalidated.
 */
private fun selectConsent(
    client: SubscriberClientProfileEditorState,
    pending: SubscriberClientProfileEditorState,
): ValidationState<Attendance> {
    if (pending.liabilityWaiverAgreementState.isValidated()) {
        return pending.liabilityWaiverAgreementState
    }
    return if (client.liabilityWaiverAgreementState.value == Attendance.YES) {
        client.liabilityWaiverAgreementState
    } else {
        pending.liabilityWaiverAgreementState
    }
}

/**
 * Reads one field from both states through selector. It returns the preferred state's field when
 * takePreferredIf accepts it, and otherwise the fallback's field without checking it. The selector
 * runs on the fallback only in that second case. When no predicate is passed, FinishedPredicate is
 * used.
 */
private fun <D, T : ValidationState<D>> selectPreferred(
    preferred: SubscriberClientProfileEditorState,
    fallback: SubscriberClientProfileEditorState,
    selector: (SubscriberClientProfileEditorState) -> T,
    takePreferredIf: (T) -> Boolean = FinishedPredicate,
): T {
    val primaryField = selector(preferred)
    return if (takePreferredIf(primaryField)) {
        primaryField
    } else {
        selector(fallback)
    }
}

/**
 * Merges pending edits into the receiver, which is the existing state. For every field except the
 * waiver, pending is the preferred side and the receiver is the fallback, so a pending value
 * replaces the current one only when its predicate passes. First and last name use FirstNameCheck
 * and LastNameCheck, which accept only a non-null field that reports validated.
 */
fun SubscriberClientProfileEditorState.mergeProfiles(
    pending: SubscriberClientProfileEditorState
): SubscriberClientProfileEditorState {
    return SubscriberClientProfileEditorState(
        liabilityWaiverAgreementState = selectConsent(this, pending),
        cellPhone = selectPreferred(pending, this, CellPhoneExtractor),
        workPhone = selectPreferred(pending, this, WorkPhoneExtractor),
        homePhone = selectPreferred(pending, this, HomePhoneExtractor),
        country = selectPreferred(pending, this, CountryExtractor),
        address = selectPreferred(pending, this, AddressExtractor),
        city = selectPreferred(pending, this, CityExtractor),
        state = selectPreferred(pending, this, StateGetter),
        zip = selectPreferred(pending, this, ZipGetter),
        emergencyContactName = selectPreferred(pending, this, EmergencyContactNameGetter),
        emergencyContactRelationship = selectPreferred(pending, this, EmergencyContactRelationshipExtractor),
        emergencyContactPhone = selectPreferred(pending, this, EmergencyContactPhoneExtractor),
        emergencyContactEmail = selectPreferred(pending, this, EmergencyContactEmailExtractor),
        birthDate = selectPreferred(pending, this, BirthDateExtractor),
        gender = selectPreferred(pending, this, GenderExtractor),
        referredBy = selectPreferred(pending, this, ReferralExtractor),
        firstName = selectPreferred(pending, this, FirstNameExtractor, FirstNameCheck),
        middleName = selectPreferred(pending, this, MiddleNameExtractor),
        lastName = selectPreferred(pending, this, LastNameExtractor, LastNameCheck),
        emailOptIn = selectPreferred(pending, this, EmailOptInExtractor),
    )
}

/**
 * Turns the editor state into a SubscriberClientProfile for siteId. The identity user id, the
 * email (the connect username) and the first and last name come from fromConnectUser, not from the
 * editor fields. Every other value comes from the editor, with nullable strings and entity codes
 * or ids turned into empty strings by orEmpty.
 */
fun SubscriberClientProfileEditorState.toUserProfile(
    fromConnectUser: ConnectUserProfile,
    siteId: RecordId,
): SubscriberClientProfile {
    // isMale compares the gender name with "male" while ignoring case. A null gender makes the
    // nullable equals return false, and a name of "Male" gives true. isCompany is always false.
    // birthDate, emailOptIn and liabilityRelease are passed on as read, with no empty default.
    return SubscriberClientProfile(
        identityUserId = fromConnectUser.identityUserId,
        siteId = siteId,
        addressLine = address.value.orEmpty(),
        birthDate = birthDate.value,
        city = city.value.orEmpty(),
        countryCode = country.value?.code.orEmpty(),
        email = fromConnectUser.username,
        emailOptIn = emailOptIn.value,
        emergencyContactInfoEmail = emergencyContactEmail.value.orEmpty(),
        emergencyContactInfoName = emergencyContactName.value.orEmpty(),
        emergencyContactInfoPhone = emergencyContactPhone.value.orEmpty(),
        emergencyContactInfoRelationship = emergencyContactRelationship.value.orEmpty(),
        firstName = fromConnectUser.firstName,
        gender = gender.value?.name.orEmpty(),
        homePhone = homePhone.value.orEmpty(),
        isCompany = false,
        isMale = gender.value?.name.equals("male", ignoreCase = true),
        lastName = fromConnectUser.lastName,
        liabilityRelease = liabilityWaiverAgreementState.value.booleanValue,
        middleName = middleName.value.orEmpty(),
        mobilePhone = cellPhone.value.orEmpty(),
        postalCode = zip.value.orEmpty(),
        referredBy = referredBy.value?.id.orEmpty(),
        state = state.value?.code.orEmpty(),
        workPhone = workPhone.value.orEmpty(),
    )
}

/**
 * Turns the editor state into the screen's view state. Each field is wrapped with its required
 * flag from requiredFields and an error mapper. The formatter, the date bounds and the error
 * mappers default to values from params; the default mappers ignore their argument and always
 * return the same params message.
 */
fun SubscriberClientProfileEditorState.buildFormState(
    params: EditSubscriberClientProfileViewParam,
    requiredFields: DorleTecRequiredFieldsEntity,
    genderOptions: List<GenderOptionEntity>,
    referralOptions: List<ReferralType>,
    countryList: List<CountryEntity>,
    stateList: List<StateEntity>,
    userIdentityInfo: User2,
    liabilityWaiverEntity: LiabilityWaiverEntity,
    birthDateFormatter: DateTimeFormatter = params.birthDateFormatter,
    minDate: LocalDate = params.minBirthDate,
    maxDate: LocalDate = params.maxBirthDate,
    requiredFieldError: (ProfileEditorValidator.ValidationTarget) -> String = { params.fieldRequiredErrorMessage },
    dateErrorMapper: (DateRangeError) -> String = { params.dateInvalidErrorMessage },
    countryErrorMapper: (ProfileEditorValidator.ValidationTarget) -> String = { params.countryRequiredErrorMessage },
    stateErrorMapper: (ProfileEditorValidator.ValidationTarget) -> String = { params.stateRequiredErrorMessage },
): ProfileViewState {

    // Gender and state receive params.notApplicableText; referral and country are built without
    // it.
    val genderField = gender.toChoiceField(
        required = requiredFields.gender,
        options = genderOptions,
        notApplicableText = params.notApplicableText,
        errorMapper = requiredFieldError
    )

    val referralField = referredBy.toSelectField(
        required = requiredFields.referredBy,
        options = referralOptions,
        errorMapper = requiredFieldError
    )

    // Country ignores requiredFields and uses countryErrorMapper, so by default its message is
    // countryRequiredErrorMessage.
    val countryField = country.toSelectField(
        required = true, // always required
        options = countryList,
        errorMapper = countryErrorMapper
    )

    val stateField = state.toSelectField(
        required = requiredFields.state,
        options = stateList,
        notApplicableText = params.notApplicableText,
        errorMapper = stateErrorMapper
    )

    // Birth date gets two mappers: requiredFieldError as its generic mapper, and dateErrorMapper
    // for DateRangeError values, with the range bounded by minDate and maxDate.
    val birthDateField = birthDate.toDateFieldState(
        required = requiredFields.birthDate,
        formatter = birthDateFormatter,
        minDate = minDate,
        maxDate = maxDate,
        genericErrorMapper = requiredFieldError,
        dateErrorMapper = dateErrorMapper,
    )

    // The waiver is required only when the waiver entity is both required and enabled; for
    // example, required true with enabled false leaves it optional.
    val liabilityWaiverField = this@buildFormState.liabilityWaiverAgreementState.requiredValidation(
        required = liabilityWaiverEntity.required && liabilityWaiverEntity.enabled,
        errorMapper = requiredFieldError
    )
    // Email opt-in takes no required flag, only the error mapper.
    val emailOptInField = emailOptIn.toBooleanFieldState(errorMapper = requiredFieldError)
    val cellPhoneField = cellPhone.toStringFieldState(
        required = requiredFields.mobilePhone,
        errorMapper = requiredFieldError
    )
    val workPhoneField = workPhone.toStringFieldState(
        required = requiredFields.workPhone,
        errorMapper = requiredFieldError
    )
    val homePhoneField = homePhone.toStringFieldState(
        required = requiredFields.homePhone,
        errorMapper = requiredFieldError
    )
    val addressField = address.toStringFieldState(
        required = requiredFields.address,
        errorMapper = requiredFieldError
    )
    val cityField = city.toStringFieldState(
        required = requiredFields.city,
        errorMapper = requiredFieldError
    )
    val postalCodeField = zip.toStringFieldState(
        required = requiredFields.postalCode,
        errorMapper = requiredFieldError
    )
    // All four emergency contact fields share requiredFields.emergencyContact. The same flag
    // drives emergencyContactGroupVisible below, so the group shows exactly when it is required.
    val emergencyContactNameField = emergencyContactName.toStringFieldState(
        required = requiredFields.emergencyContact,
        errorMapper = requiredFieldError
    )
    val emergencyContactRelationshipField = emergencyContactRelationship.toStringFieldState(
        required = requiredFields.emergencyContact,
        errorMapper = requiredFieldError
    )
    val emergencyContactPhoneField = emergencyContactPhone.toStringFieldState(
        required = requiredFields.emergencyContact,
        errorMapper = requiredFieldError
    )
    val emergencyContactEmailField = emergencyContactEmail.toStringFieldState(
        required = requiredFields.emergencyContact,
        errorMapper = requiredFieldError
    )
    val middleNameField = middleName.toStringFieldState(
        required = requiredFields.middleName,
        errorMapper = requiredFieldError
    )

    // additionalInfoHeaderVisible is true when any one of birth date, middle name, gender or
    // referral is required; for example, requiring only gender still shows the header.
    val profileFormView = ProfileFormView(
        genderView = genderField,
        referralView = referralField,
        countryView = countryField,
        provinceView = stateField,
        birthDateView = birthDateField,
        liabilityWaiverView = liabilityWaiverField,
        emailOptInView = emailOptInField,
        cellPhoneView = cellPhoneField,
        workPhoneView = workPhoneField,
        homePhoneView = homePhoneField,
        addressView = addressField,
        cityView = cityField,
        postalCodeView = postalCodeField,
        emergencyContactName = emergencyContactNameField,
        emergencyContactRelationshipView = emergencyContactRelationshipField,
        emergencyContactPhoneView = emergencyContactPhoneField,
        emergencyContactEmailView = emergencyContactEmailField,
        middleNameView = middleNameField,
        emergencyContactGroupVisible = requiredFields.emergencyContact,
        additionalInfoHeaderVisible =
            requiredFields.birthDate ||
                    requiredFields.middleName ||
                    requiredFields.gender ||
                    requiredFields.referredBy
    )

    // The identity line comes from userIdentityInfo, not from this editor state. params supplies
    // the text and colours for an empty or a filled full name.
    val identityView = userIdentityInfo.toNameItem(
        emptyFullName = params.emptyFullName,
        emptyFullNameColor = params.emptyFullNameColor,
        fullNameColor = params.fullNameColor
    )

    // Only a validate() result of VALID yields Finished with the form and identity views. Any
    // other status yields FormLoaded, whose save button takes its enabled flag from
    // hasEmptyFields().
    return if (validate() == SubscriberClientProfileEditorState.ValidationStatus.VALID) {
        ProfileViewState.Finished(
            profileFormView = profileFormView,
            identityView = identityView
        )
    } else {
        ProfileViewState.FormLoaded(
            saveButtonView = ProfileSaveButtonState(
                isLoading = true,
                isEnabled = hasEmptyFields()
            ),
            profileFormView = profileFormView,
            identityView = identityView
        )
    }
}
