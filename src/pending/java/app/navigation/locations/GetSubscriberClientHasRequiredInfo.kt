package app.navigation.locations

import app.formfields.ProfileEditorValidator
import app.formfields.SubscriberClientProfileEditorState
import app.model3.AsyncFunction
import app.presentation.ClientRequiredInfoResult
import book.interactor.ClientHasCardOnFile
import book.interactor.CoreLocationAvailability
import renmelix.interactor.GetSelectedRelatedUserId
import profile.interactor.FieldResolver
import profile.interactor.GetAllowCreateSubscriberClientProfileSetting
import profile.interactor.GetSelectedSubscriberClientProfileEditorState
import profile.interactor.UserRoleResolver
import profile.params.ProfileParams

class GetSubscriberClientHasRequiredInfo(
    private val getSelectedSubscriberClientProfileEditorState: GetSelectedSubscriberClientProfileEditorState,
    private val getIsBillingInfoRequired: CoreLocationAvailability,
    private val getClientHasCardOnFile: ClientHasCardOnFile,
    private val validator: ProfileEditorValidator,
    private val getAllowCreateSubscriberClientProfileSetting: GetAllowCreateSubscriberClientProfileSetting,
    private val getSelectedRelatedIdentityUserId: GetSelectedRelatedUserId,
    private val getSelectedUserProfileType: UserRoleResolver
) : AsyncFunction<ProfileParams, ClientRequiredInfoResult> {

  override suspend fun invoke(param: ProfileParams?): ClientRequiredInfoResult {
    val selectedClientProfile = getSelectedSubscriberClientProfileEditorState.getSelectedSubscriberClientProfile(param)
    val result = validator.validate(
        subscriberClientProfile = selectedClientProfile,
        resolveMode = FieldResolver.ResolveMode.LENIENT,
        relation = getSelectedUserProfileType.invoke()
    ).validate() == SubscriberClientProfileEditorState.ValidationResult.VALID

    val needsBillingInfo = getIsBillingInfoRequired.invoke()
    val paymentMethodOnFile =
      !needsBillingInfo
          || getSelectedRelatedIdentityUserId.invoke() != null
          || getClientHasCardOnFile.invoke()

    return ClientRequiredInfoResult(
      paymentMethodOnFile,
      result,
      getAllowCreateSubscriberClientProfileSetting.execute()
    )
  }
}
