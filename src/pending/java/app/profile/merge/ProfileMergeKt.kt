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

private fun <D, T : ValidationState<D>> selectPreferred(
    preferred: SubscriberClientProfileEditorState,
    fallback: SubscriberClientProfileEditorState,
    selector: (SubscriberClientProfileEditorState) -> T,
    takePreferredIf: (T) -> Boolean = { it.isFinished },
): T {
    val primaryField = selector(preferred)
    return if (takePreferredIf(primaryField)) {
        primaryField
    } else {
        selector(fallback)
    }
}

fun SubscriberClientProfileEditorState.mergeProfiles(
    pending: SubscriberClientProfileEditorState
): SubscriberClientProfileEditorState {
    return SubscriberClientProfileEditorState(
        liabilityWaiverAgreementState = selectConsent(this, pending),
        cellPhone = selectPreferred(pending, this, FirstNameExtractor),
        workPhone = selectPreferred(pending, this, LastNameExtractor),
        homePhone = selectPreferred(pending, this, MiddleNameExtractor),
        country = selectPreferred(pending, this, CountryExtractor),
        address = selectPreferred(pending, this, PhoneExtractor),
        city = selectPreferred(pending, this, EmailExtractor),
        state = selectPreferred(pending, this, OptionsGetter),
        zip = selectPreferred(pending, this, LabelGetter),
        emergencyContactName = selectPreferred(pending, this, TitleGetter),
        emergencyContactRelationship = selectPreferred(pending, this, Line2Extractor),
        emergencyContactPhone = selectPreferred(pending, this, Line1Extractor),
        emergencyContactEmail = selectPreferred(pending, this, CityExtractor),
        birthDate = selectPreferred(pending, this, BirthDateExtractor),
        gender = selectPreferred(pending, this, GenderExtractor),
        referredBy = selectPreferred(pending, this, ReferralExtractor),
        firstName = selectPreferred(pending, this, ZipExtractor, FirstValueCheck),
        middleName = selectPreferred(pending, this, PostalCodeExtractor),
        lastName = selectPreferred(pending, this, AddressExtractor, SecondValueCheck),
        emailOptIn = selectPreferred(pending, this, BooleanFlagExtractor),
    )
}

fun SubscriberClientProfileEditorState.toUserProfile(
    fromConnectUser: ConnectUserProfile,
    siteId: RecordId,
): SubscriberClientProfile {
    return SubscriberClientProfile(
        identityUserId = fromConnectUser.identityUserId,
        siteId = siteId,
        address = address.value.orEmpty(),
        birthDate = birthDate.value,
        city = city.value.orEmpty(),
        countryCode = country.value?.code.orEmpty(),
        email = fromConnectUser.username,
        emailOptIn = emailOptIn.value,
        emergencyContactEmail = emergencyContactEmail.value.orEmpty(),
        emergencyContactName = emergencyContactName.value.orEmpty(),
        emergencyContactPhone = emergencyContactPhone.value.orEmpty(),
        emergencyContactRelationship = emergencyContactRelationship.value.orEmpty(),
        firstName = fromConnectUser.firstName,
        gender = gender.value?.name.orEmpty(),
        homePhone = homePhone.value.orEmpty(),
        isFullDataSource = false,
        isMale = gender.value?.name.equals("male", ignoreCase = true),
        lastName = fromConnectUser.lastName,
        liabilityWaiverAgreed = liabilityWaiverAgreementState.value.booleanValue,
        middleName = middleName.value.orEmpty(),
        mobilePhone = cellPhone.value.orEmpty(),
        postalCode = zip.value.orEmpty(),
        referredBy = referredBy.value?.id.orEmpty(),
        state = state.value?.code.orEmpty(),
        workPhone = workPhone.value.orEmpty(),
    )
}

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

    val genderField = gender.toChoiceField(
        isRequired = requiredFields.gender,
        options = genderOptions,
        notApplicableText = params.notApplicableText,
        requiredFieldError = requiredFieldError
    )

    val referralField = referredBy.toSelectField(
        isRequired = requiredFields.referredBy,
        options = referralOptions,
        requiredFieldError = requiredFieldError
    )

    val countryField = country.toSelectField(
        isRequired = true, // always required
        options = countryList,
        requiredFieldError = countryErrorMapper
    )

    val stateField = state.toSelectField(
        isRequired = requiredFields.state,
        options = stateList,
        notApplicableText = params.notApplicableText,
        requiredFieldError = stateErrorMapper
    )

    val birthDateField = birthDate.toDateFieldState(
        isRequired = requiredFields.birthDate,
        formatter = birthDateFormatter,
        min = minDate,
        max = maxDate,
        requiredFieldError = requiredFieldError,
        dateErrorMapper = dateErrorMapper,
    )

    val liabilityWaiverField = this@buildFormState.liabilityWaiverAgreementState.requiredValidation(
        isRequired = liabilityWaiverEntity.required && liabilityWaiverEntity.enabled,
        requiredFieldError = requiredFieldError
    )
    val emailOptInField = emailOptIn.toBooleanFieldState(requiredFieldError = requiredFieldError)
    val cellPhoneField = cellPhone.toStringFieldState(
        isRequired = requiredFields.mobilePhone,
        requiredFieldError = requiredFieldError
    )
    val workPhoneField = workPhone.toStringFieldState(
        isRequired = requiredFields.workPhone,
        requiredFieldError = requiredFieldError
    )
    val homePhoneField = homePhone.toStringFieldState(
        isRequired = requiredFields.homePhone,
        requiredFieldError = requiredFieldError
    )
    val addressField = address.toStringFieldState(
        isRequired = requiredFields.address,
        requiredFieldError = requiredFieldError
    )
    val cityField = city.toStringFieldState(
        isRequired = requiredFields.city,
        requiredFieldError = requiredFieldError
    )
    val postalCodeField = zip.toStringFieldState(
        isRequired = requiredFields.postalCode,
        requiredFieldError = requiredFieldError
    )
    val emergencyContactNameField = emergencyContactName.toStringFieldState(
        isRequired = requiredFields.emergencyContact,
        requiredFieldError = requiredFieldError
    )
    val emergencyContactRelationshipField = emergencyContactRelationship.toStringFieldState(
        isRequired = requiredFields.emergencyContact,
        requiredFieldError = requiredFieldError
    )
    val emergencyContactPhoneField = emergencyContactPhone.toStringFieldState(
        isRequired = requiredFields.emergencyContact,
        requiredFieldError = requiredFieldError
    )
    val emergencyContactEmailField = emergencyContactEmail.toStringFieldState(
        isRequired = requiredFields.emergencyContact,
        requiredFieldError = requiredFieldError
    )
    val middleNameField = middleName.toStringFieldState(
        isRequired = requiredFields.middleName,
        requiredFieldError = requiredFieldError
    )

    val profileFormView = ProfileFormView(
        gender = genderField,
        referredBy = referralField,
        country = countryField,
        state = stateField,
        birthDate = birthDateField,
        liabilityWaiverAgreementState = liabilityWaiverField,
        emailOptIn = emailOptInField,
        cellPhone = cellPhoneField,
        workPhone = workPhoneField,
        homePhone = homePhoneField,
        address = addressField,
        city = cityField,
        zip = postalCodeField,
        emergencyContactName = emergencyContactNameField,
        emergencyContactRelationship = emergencyContactRelationshipField,
        emergencyContactPhone = emergencyContactPhoneField,
        emergencyContactEmail = emergencyContactEmailField,
        middleName = middleNameField,
        emergencyContactSectionVisible = requiredFields.emergencyContact,
        additionalInformationHeaderVisible =
            requiredFields.birthDate ||
                    requiredFields.middleName ||
                    requiredFields.gender ||
                    requiredFields.referredBy
    )

    val identityView = userIdentityInfo.toNameItem(
        emptyFullName = params.emptyFullName,
        emptyFullNameColor = params.emptyFullNameColor,
        fullNameColor = params.fullNameColor
    )

    return if (validate() == SubscriberClientProfileEditorState.ValidationResult.VALID) {
        ProfileViewState.Finished(
            profileFormView = profileFormView,
            identityView = identityView
        )
    } else {
        ProfileViewState.FormLoaded(
            saveButton = ProfileSaveButtonState(
                loading = true,
                enabled = hasEmptyFields()
            ),
            profileFormView = profileFormView,
            identityView = identityView
        )
    }
}
