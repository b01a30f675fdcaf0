package app.formfields

import app.model.entity.Attendance
import app.model3.CountryEntity
import app.model3.GenderOptionEntity
import app.model3.ReferralType
import app.model3.StateEntity

/**
 * Holds data of user's profile form
 * @property countryView holds a view for user's primary country
 * @property provinceView holds a view for user's province/state
 * @property emergencyContactGroupVisible specifies if the emergency contact form field group is visible or not
 * @property additionalInfoHeaderVisible specifies if the additional information header is visible or not
 */
data class ProfileFormView(
  val genderView: AutoCompleteFieldView<GenderOptionEntity>,
  val referralView: AutoCompleteFieldView<ReferralType>,
  val countryView: AutoCompleteFieldView<CountryEntity>,
  val provinceView: AutoCompleteFieldView<StateEntity>,
  val birthDateView: ProfileBirthDateView,
  val liabilityWaiverView: FieldView<Attendance, Boolean>,
  val emailOptInView: BooleanFieldView,
  val cellPhoneView: StringFieldView,
  val workPhoneView: StringFieldView,
  val homePhoneView: StringFieldView,
  val addressView: StringFieldView,
  val cityView: StringFieldView,
  val postalCodeView: StringFieldView,
  val emergencyContactName: StringFieldView,
  val emergencyContactRelationshipView: StringFieldView,
  val emergencyContactPhoneView: StringFieldView,
  val emergencyContactEmailView: StringFieldView,
  val middleNameView: StringFieldView,
  val emergencyContactGroupVisible: Boolean,
  val additionalInfoHeaderVisible: Boolean,
)
