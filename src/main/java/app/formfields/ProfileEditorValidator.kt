/*
 * Runs one validation pass over every field of a subscriber client profile editor state and
 * returns a new state in which each field carries its value and its validation result. Each field
 * is paired with its own injected resolver and checked in a fixed sequence, one suspend call after
 * another, under the same resolve mode. Two fields are handled differently: the province is
 * resolved together with the country, and the birthdate resolver is chosen by the profile
 * relation. The caller gets back a freshly built state holding only validated field states.
 */
package app.formfields

import app.model.entity.Attendance
import app.model.entity.ProfileRelation
import app.model3.CountryEntity
import app.model3.GenderOptionEntity
import app.model3.ReferralType
import app.model3.StateEntity
import profile.interactor.FieldResolver

/**
 * Each resolver is bound to a single field through the constructor, so changing which rules apply
 * to a field means supplying a different resolver here. Two date validators are held because the
 * birthdate rule depends on whether the profile is a custodian or a dependent.
 */
class ProfileEditorValidator internal constructor(
    private val liabilityWaiverValidator: FieldResolver<Attendance>,
    private val cellPhoneValidator: FieldResolver<String>,
    private val workPhoneValidator: FieldResolver<String>,
    private val homePhoneValidator: FieldResolver<String>,
    private val countryValidator: FieldResolver<CountryEntity>,
    private val addressValidator: FieldResolver<String>,
    private val cityValidator: FieldResolver<String>,
    private val stateValidator: FieldResolver<Pair<CountryEntity, StateEntity>>,
    private val zipValidator: FieldResolver<String>,
    private val emergencyContactNameValidator: FieldResolver<String>,
    private val emergencyContactRelationshipValidator: FieldResolver<String>,
    private val emergencyContactPhoneValidator: FieldResolver<String>,
    private val emergencyContactEmailValidator: FieldResolver<String>,
    private val genderValidator: FieldResolver<GenderOptionEntity>,
    private val referredByValidator:  FieldResolver<ReferralType>,
    private val firstNameValidator: FieldResolver<String>,
    private val middleNameValidator: FieldResolver<String>,
    private val lastNameValidator: FieldResolver<String>,
    private val emailOptInValidator: FieldResolver<Boolean>,
    private val custodianBirthdateValidator: DateValidator,
    private val dependentBirthdateValidator: DateValidator,
) {
    sealed interface ValidationTarget
    object Empty : ValidationTarget

    /**
     * Public entry point that delegates straight to validateInternal, so callers always get every
     * field checked in one call.
     */
    suspend fun validate(
        state: SubscriberClientProfileEditorState,
        validationMode: FieldResolver.ResolveMode,
        profileType: ProfileRelation
    ): SubscriberClientProfileEditorState {
        return validateInternal(state, validationMode, profileType)
    }

    /**
     * The resolver receives the whole field state rather than only its value. The value is read
     * before resolve is called and then stored beside the result, so the returned ValidatedState
     * keeps the value the field held on entry.
     */
    private suspend fun <T> validate(
        state: ValidationState<T>,
        validator: FieldResolver<T>,
        mode: FieldResolver.ResolveMode
    ): ValidationState.ValidatedState<T> {
        val value = state.value
        val result = validator.resolve(state, mode)
        return ValidationState.ValidatedState(value, result)
    }

    // The state is validated together with the currently selected country.
    private suspend fun validateProvince(
        state: SubscriberClientProfileEditorState,
        mode: FieldResolver.ResolveMode
    ): ValidationState.ValidatedState<StateEntity> {
        // Both values come from the incoming state rather than from the country result, so the
        // province is checked against the country exactly as entered.
        val pendingState = ValidationState.PendingState(Pair(state.country.value, state.state.value))
        val result = stateValidator.resolve(pendingState, mode)
        // Only the province value is kept in the result, so the state field stays typed as
        // StateEntity even though the resolver works on a country and province pair.
        return ValidationState.ValidatedState(state.state.value, result)
    }

    /**
     * The calls run sequentially in a coroutine, with each resolve finishing before the next field
     * starts. No field's result feeds into another field's check, but the province reads the raw
     * country value from the input.
     */
    private suspend fun validateInternal(
        state: SubscriberClientProfileEditorState,
        mode: FieldResolver.ResolveMode,
        profileType: ProfileRelation
    ): SubscriberClientProfileEditorState {
        val liabilityWaiverState = validate(
            state.liabilityWaiverAgreementState,
            liabilityWaiverValidator,
            mode
        )
        val cellPhoneValue = validate(
            state.cellPhone,
            cellPhoneValidator,
            mode,
        )
        val workPhoneValue = validate(
            state.workPhone,
            workPhoneValidator,
            mode
        )
        val homePhoneValue = validate(
            state.homePhone,
            homePhoneValidator,
            mode
        )
        val countryValue = validate(
            state.country,
            countryValidator,
            mode
        )
        val addressValue = validate(
            state.address,
            addressValidator,
            mode
        )
        val cityValue = validate(
            state.city,
            cityValidator,
            mode
        )
        val stateValue = validateProvince(
            state,
            mode,
        )
        val zipValue = validate(
            state.zip,
            zipValidator,
            mode
        )
        val emergencyContactNameValue = validate(
            state.emergencyContactName,
            emergencyContactNameValidator,
            mode
        )
        val emergencyContactRelationshipValue = validate(
            state.emergencyContactRelationship,
            emergencyContactRelationshipValidator,
            mode
        )
        val emergencyContactPhoneValue = validate(
            state.emergencyContactPhone,
            emergencyContactPhoneValidator,
            mode
        )
        val emergencyContactEmailValue = validate(
            state.emergencyContactEmail,
            emergencyContactEmailValidator,
            mode
        )
        // Only ProfileRelation.CUSTODIAN selects the custodian rule. Every other relation value
        // falls through to the dependent rule. For example, a profile whose relation is CUSTODIAN
        // has its birthDate resolved by custodianBirthdateValidator, while any other relation uses
        // dependentBirthdateValidator.
        val dateValidator = if (profileType == ProfileRelation.CUSTODIAN) {
            custodianBirthdateValidator
        } else {
            dependentBirthdateValidator
        }
        // The chosen DateValidator is passed where a FieldResolver is expected, so it must resolve
        // the same type that birthDate holds.
        val birthDateValue = validate(
            state.birthDate,
            dateValidator,
            mode
        )
        val genderValue = validate(
            state.gender,
            genderValidator,
            mode,
        )
        val referredByValue = validate(
            state.referredBy,
            referredByValidator,
            mode,
        )
        val firstNameValue = validate(
            state.firstName,
            firstNameValidator,
            mode,
        )
        val middleNameValue = validate(
            state.middleName,
            middleNameValidator,
            mode,
        )
        val lastNameValue = validate(
            state.lastName,
            lastNameValidator,
            mode,
        )
        val emailOptInValue = validate(
            state.emailOptIn,
            emailOptInValidator,
            mode,
        )

        // A new state is built from the validated fields rather than copied from the input. A
        // field added to SubscriberClientProfileEditorState must therefore also be validated above
        // and passed in here.
        return SubscriberClientProfileEditorState(
            liabilityWaiverAgreementState = liabilityWaiverState,
            cellPhone = cellPhoneValue,
            workPhone = workPhoneValue,
            homePhone = homePhoneValue,
            country = countryValue,
            address = addressValue,
            city = cityValue,
            state = stateValue,
            zip = zipValue,
            emergencyContactName = emergencyContactNameValue,
            emergencyContactRelationship = emergencyContactRelationshipValue,
            emergencyContactPhone = emergencyContactPhoneValue,
            emergencyContactEmail = emergencyContactEmailValue,
            birthDate = birthDateValue,
            gender = genderValue,
            referredBy = referredByValue,
            firstName = firstNameValue,
            middleName = middleNameValue,
            lastName = lastNameValue,
            emailOptIn = emailOptInValue,
        )
    }
}
