/*
 * Backs a screen that edits a subscriber client's profile. It collects the profile view flow for
 * the given params into a state flow, which is exposed as LiveData. Each field edit becomes a
 * transform of the editor state, sent in its own coroutine as an Update action to the
 * pending-change intention. Validation is requested with the Initial action. Saving sends a Save
 * action that carries a deferred, and the saved entity comes back through that deferred. Call
 * initialize first: until then relaunchProfileView does nothing and the state stays Loading.
 */
package app.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.ActionNames
import app.analytics.trackEvent
import app.analytics.BookingFlowNames
import app.analytics.ScreenIds
import app.analytics2.OperationStatus
import app.analytics2.StatusSanitizer
import app.autocomplete.ApiResult
import app.autocomplete.AutoCompleteAdapter
import app.autocomplete.SuspendComposeResult
import app.formfields.ProfileViewState
import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model.entity.Attendance
import app.model.entity.SubscriberClientProfileEntity
import auth.login.RefreshAccessToken
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.logout.StateAction
import profile.interactor.GetConnectUserProfileUri
import profile.interactor.GetEditSubscriberClientProfileView
import profile.interactor.SubmitPendingProfileChangeIntention
import profile.params.EditSubscriberClientProfileViewParam
import app.model3.CountryEntity
import app.model3.GenderOptionEntity
import app.model3.ReferralType
import app.model3.StateEntity

class EditSubscriberClientProfileViewModel internal constructor(
        getEditConnectUserProfileUri: GetConnectUserProfileUri,
        private val submitPendingProfileChangeIntention: SubmitPendingProfileChangeIntention,
        private val refreshToken: RefreshAccessToken,
        private val getEditSubscriberClientProfileView: GetEditSubscriberClientProfileView
) : ViewModel() {
    /**
     * Set only by the first initialize call and reused by every relaunchProfileView; params passed
     * later are ignored.
     */
    private var profileParams: EditSubscriberClientProfileViewParam? = null
    /**
     * The collection job of the current view flow, kept so a relaunch can cancel it.
     */
    private var profileJob: Job? = null
    /**
     * Stays Loading until the view flow emits its first value.
     */
    private val profileState = MutableStateFlow<ProfileViewState>(ProfileViewState.Loading)

    val profileLiveData: LiveData<ProfileViewState> = profileState
            .asLiveData()
    /**
     * Resolved once, when the view model is constructed, not on each read.
     */
    val editUri: Uri = getEditConnectUserProfileUri.invoke()
    val updates: LiveData<List<AutoCompleteAdapter.SuggestionItem<StateEntity>>> =
            DorleTecFlow(profileState)
                    .asLiveData()

    private fun launchProfileView(param: EditSubscriberClientProfileViewParam) {
        // Cancelling first keeps a single collector writing profileState. Without it, an older
        // flow could overwrite newer state after a relaunch.
        profileJob?.cancel()
        profileJob = getEditSubscriberClientProfileView.invoke(param)
                .onEach { profileState.value = it }
                .launchIn(viewModelScope)
    }

    /**
     * Reports the edit-client-profile action on the More screen with the given status.
     * publishUpdates calls it once before a save and once after.
     */
    private fun trackEvent(operationStatus: StatusSanitizer) {
        trackEvent(
                ActionNames.editClientProfile,
                ScreenIds.more,
                BookingFlowNames.clientProfile,
                app.analytics2.ActionNames.editAction,
                operationStatus
        )
    }

    fun initialize(param: EditSubscriberClientProfileViewParam) {
        // Only the first call has any effect, so calling initialize again (for example when the
        // screen is recreated) does not restart loading.
        if (profileParams == null) {
            profileParams = param
            relaunchProfileView()
        }
    }

    fun relaunchProfileView() {
        // Does nothing while profileParams is still null.
        profileParams?.let { launchProfileView(it) }
    }

    override fun onCleared() {
        super.onCleared()

        // Asks the intention to clear its pending changes once this view model is destroyed.
        submitPendingProfileChangeIntention.clear()
    }

    /**
     * Returns at once, because the send runs in a new coroutine on viewModelScope. This class
     * never applies the transform itself; it only wraps it in an Update action. A failed send is
     * logged, not rethrown, so only that one edit is lost.
     */
    private fun addPendingChange(transform: (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState) {
        viewModelScope.launch {
            try {
                submitPendingProfileChangeIntention.invoke(
                        StateAction.Update(transform)
                )
            } catch (e: Throwable) {
                Logger.error(e, "Error sending message to pendingChangesActor")
            }
        }
    }

    fun setFirstName(
            firstName: String
    ) = addPendingChange(ProfileFirstNameUpdate(firstName))

    fun setLastName(
            lastName: String
    ) = addPendingChange(ProfileLastNameUpdate(lastName))

    fun setMiddleName(
            middleName: String
    ) = addPendingChange {
        // Each inline setter copies the editor state with the raw input wrapped in a PendingState
        // for its one field.
        it.copy(middleName = ValidationState.PendingState(middleName))
    }

    fun setEmergencyContactName(value: String) = addPendingChange {
        it.copy(emergencyContactName = ValidationState.PendingState(value))
    }

    /**
     * A null selection sends nothing and the call returns null. setState, setCountry and setGender
     * follow the same rule.
     */
    fun setReferredBy(value: ReferralType?) = value?.let { addPendingChange(ProfileReferredByUpdate(it)) }

    fun setBirthDate(value: LocalDate) = addPendingChange {
        it.copy(birthDate = ValidationState.PendingState(value))
    }

    fun setEmergencyContactEmail(value: String) = addPendingChange {
        it.copy(emergencyContactEmail = ValidationState.PendingState(value))
    }

    fun setCellPhone(value: String) = addPendingChange {
        it.copy(cellPhone = ValidationState.PendingState(value))
    }

    fun setAddressLine(value: String) = addPendingChange {
        it.copy(address = ValidationState.PendingState(value))
    }

    fun setEmergencyContactPhone(value: String) = addPendingChange(ProfileEmergencyContactPhoneUpdate(value))

    fun setCity(value: String) = addPendingChange { it.copy(city = ValidationState.PendingState(value)) }

    fun setState(value: StateEntity?) = value?.let { addPendingChange(ProfileStateUpdate(it)) }

    fun setHomePhone(value: String) = addPendingChange(ProfileHomePhoneUpdate(value))

    fun setZipCode(value: String) = addPendingChange(ProfileZipUpdate(value))

    fun setCountry(value: CountryEntity?) = value?.let { v -> addPendingChange { it.copy(country = ValidationState.PendingState(v)) } }

    fun setOptIn(value: Boolean) = addPendingChange {
        it.copy(emailOptIn = ValidationState.PendingState(value))
    }

    fun setWorkPhone(value: String) = addPendingChange(ProfileWorkPhoneUpdate(value))

    fun setGender(value: GenderOptionEntity?) = value?.let { addPendingChange(ProfileGenderUpdate(it)) }

    fun setEmergencyContactRelationship(value: String) = addPendingChange {
        it.copy(emergencyContactRelationship = ValidationState.PendingState(value))
    }

    fun setSelectedOption(value: Attendance) = addPendingChange(ProfileLiabilityWaiverUpdate(value))

    fun validatePendingChanges() {
        viewModelScope.launch {
            try {
                // Sends the Initial action, which carries no transform. Errors are logged the same
                // way as in addPendingChange.
                submitPendingProfileChangeIntention.invoke(StateAction.Initial)
            } catch (e: Throwable) {
                Logger.error(e, "Error sending message to pendingChangesActor")
            }
        }
    }

    fun publishUpdates(action: (ApiResult<SubscriberClientProfileEntity>) -> Unit) {
        viewModelScope.launch {
            // The started event is tracked before anything is sent, so every save attempt logs a
            // start.
            trackEvent(OperationStatus.startedStatus)

            // The saved profile is handed back through the deferred passed with the save action
            val deferred = CompletableDeferred<SubscriberClientProfileEntity>()
            // The let drops whatever the send returns. The result comes only from awaiting the
            // deferred, which runSuspend turns into an ApiResult.
            val result =
                    submitPendingProfileChangeIntention.invoke(
                            StateAction.Save(
                                    deferred
                            )
                    ).let { SuspendComposeResult.runSuspend { deferred.await() } }

            // Failure tracks failedStatus and Success tracks completedStatus, closing the started
            // event above.
            when (result) {
                is ApiResult.Failure -> {
                    trackEvent(OperationStatus.failedStatus)
                }
                is ApiResult.Success -> {
                    trackEvent(OperationStatus.completedStatus)
                }
            }

            // The callback runs after tracking, inside the same coroutine, for either outcome.
            action(result)
        }
    }

    fun reloadIdentity() {
        viewModelScope.launch {
            // Fire-and-forget: the caller is not told when the token refresh finishes.
            refreshToken.invoke()
        }
    }
}
