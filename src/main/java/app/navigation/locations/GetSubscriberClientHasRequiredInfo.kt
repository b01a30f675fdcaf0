/*
 * Works out whether the selected subscriber client has what it needs, by validating its profile
 * editor state leniently for the current profile type and by checking whether payment is covered.
 * The result holds payment-method presence, profile validity and the allow-create-profile setting,
 * in that argument order.
 */
package app.navigation.locations

import app.formfields.ProfileEditorValidator
import app.formfields.SubscriberClientProfileEditorState
import app.model3.AsyncFunction
import app.presentation.SubscriberClientRequiredInfoResult
import book.interactor.ClientHasCardOnFile
import book.interactor.CoreLocationAvailability
import renmelix.interactor.GetSelectedRelatedUserId
import profile.interactor.FieldResolver
import profile.interactor.GetAllowCreateSubscriberClientProfileSetting
import profile.interactor.GetSelectedSubscriberClientProfileEditorState
import profile.interactor.UserRoleResolver
import profile.params.GetSelectedSubscriberClientProfileEditorStateParam

class GetSubscriberClientHasRequiredInfo internal constructor(
    private val getSelectedSubscriberClientProfileEditorState: GetSelectedSubscriberClientProfileEditorState,
    private val getIsBillingInfoRequired: CoreLocationAvailability,
    private val getClientHasCardOnFile: ClientHasCardOnFile,
    private val validator: ProfileEditorValidator,
    private val getAllowCreateSubscriberClientProfileSetting: GetAllowCreateSubscriberClientProfileSetting,
    private val getSelectedRelatedIdentityUserId: GetSelectedRelatedUserId,
    private val getSelectedUserProfileType: UserRoleResolver
) : AsyncFunction<GetSelectedSubscriberClientProfileEditorStateParam, SubscriberClientRequiredInfoResult> {

  override suspend fun invoke(param: GetSelectedSubscriberClientProfileEditorStateParam?): SubscriberClientRequiredInfoResult {
    val selectedClientProfile = getSelectedSubscriberClientProfileEditorState(param)
    // validate returns an object whose own validate() gives a status; only VALID counts as true,
    // and any other status marks the profile as incomplete.
    val result = validator.validate(
        state = selectedClientProfile,
        validationMode = FieldResolver.ResolveMode.LENIENT,
        profileType = getSelectedUserProfileType.invoke()
    ).validate() == SubscriberClientProfileEditorState.ValidationStatus.VALID

    val needsBillingInfo = getIsBillingInfoRequired.invoke()
    // Payment counts as on file when billing isn't required, when a related user id is selected,
    // or when the client has a card. Because || short-circuits, the later lookups run only when
    // they are needed; for example, billing required, no related id and a card on file gives true.
    val paymentMethodOnFile =
      !needsBillingInfo
          || getSelectedRelatedIdentityUserId.invoke() != null
          || getClientHasCardOnFile.invoke()

    return SubscriberClientRequiredInfoResult(
      paymentMethodOnFile,
      result,
      getAllowCreateSubscriberClientProfileSetting.asSuspending()
    )
  }
}
