package app.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.ActionNames
import app.analytics.AnalyticsTracker
import app.analytics.BookingFlowNames
import app.analytics.ScreenIds
import app.analytics2.OperationStatus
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
import profile.changes.PendingClientProfileAction
import profile.interactor.GetConnectUserProfileUri
import profile.interactor.GetEditSubscriberClientProfileView
import profile.interactor.SubmitPendingProfileChangeIntention
import profile.params.EditSubscriberClientProfileViewParam
import app.model3.CountryEntity
import app.model3.GenderOptionEntity
import app.model3.ReferralType
import app.model3.StateEntity

class EditSubscriberClientProfileViewModel(
        getEditConnectUserProfileUri: GetConnectUserProfileUri,
        private val submitPendingProfileChangeIntention: SubmitPendingProfileChangeIntention,
        private val refreshToken: RefreshAccessToken,
        private val getEditSubscriberClientProfileView: GetEditSubscriberClientProfileView
) : ViewModel() {
    private var profileParams: EditSubscriberClientProfileViewParam? = null
    private var profileJob: Job? = null
    private val profileState = MutableStateFlow<ProfileViewState>(ProfileViewState.Loading)

    val profileLiveData: LiveData<ProfileViewState> = profileState
            .asLiveData()
    val editUri: Uri = getEditConnectUserProfileUri.invoke()
    val updates: LiveData<List<AutoCompleteAdapter.SuggestionItem<StateEntity>>> =
            DorleTecFlow(profileState)
                    .asLiveData()

    private fun launchProfileView(param: EditSubscriberClientProfileViewParam) {
        profileJob?.cancel()
        profileJob = getEditSubscriberClientProfileView.invoke(param)
                .onEach { profileState.value = it }
                .launchIn(viewModelScope)
    }

    private fun trackEvent(operationStatus: String) {
        AnalyticsTracker.trackEvent(
                ActionNames.editClientProfile,
                eventScreenId = ScreenIds.more,
                eventCategoryName = BookingFlowNames.clientProfile,
                eventActionName = app.analytics2.ActionNames.editAction,
                eventAdditionalText = operationStatus
        )
    }

    fun initialize(param: EditSubscriberClientProfileViewParam) {
        if (profileParams == null) {
            profileParams = param
            relaunchProfileView()
        }
    }

    fun relaunchProfileView() {
        profileParams?.let { launchProfileView(it) }
    }

    override fun onCleared() {
        super.onCleared()

        submitPendingProfileChangeIntention.clear()
    }

    private fun addPendingChange(transform: (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState) {
        viewModelScope.launch {
            try {
                submitPendingProfileChangeIntention.invoke(
                        PendingClientProfileAction.Update(transform)
                )
            } catch (e: Throwable) {
                Logger.logf(e, "Error sending message to pendingChangesActor")
            }
        }
    }

    fun setFirstName(
            firstName: String
    ) = addPendingChange(ProfileTypedUpdateO(firstName))

    fun setLastName(
            lastName: String
    ) = addPendingChange(ProfileTypedUpdateR(lastName))

    fun setMiddleName(
            middleName: String?
    ) = addPendingChange {
        it.copy(middleName = ValidationState.Unvalidated(middleName))
    }

    fun setNickname(value: String?) = addPendingChange(ProfileStringUpdateT(value))

    fun setGender(value: ReferralType?) = addPendingChange {
        it.copy(gender = ValidationState.Unvalidated(value))
    }

    fun setBirthDate(value: LocalDate) = addPendingChange {
        it.copy(birthDate = ValidationState.Unvalidated(value))
    }

    fun setEmail(value: String?) = addPendingChange {
        it.copy(email = ValidationState.Unvalidated(value))
    }

    fun setPhone(value: String?) = addPendingChange {
        it.copy(phone = ValidationState.Unvalidated(value))
    }

    fun setAddressLine(value: String?) = addPendingChange {
        it.copy(addressLine1 = ValidationState.Unvalidated(value))
    }

    fun setAddressLine2(value: String?) = addPendingChange(ProfileStringUpdateM(value))

    fun setCity(value: String?) = addPendingChange(ProfileStringUpdateN(value))

    fun setCountry(value: StateEntity?) = addPendingChange(ProfileSourceUpdateU(value))

    fun setState(value: String?) = addPendingChange(ProfileStringUpdateQ(value))

    fun setZipCode(value: String?) = addPendingChange {
        it.copy(zipCode = ValidationState.Unvalidated(value))
    }

    fun setAddress(value: CountryEntity?) = addPendingChange(ProfileSourceUpdateP(value))

    fun setOptIn(value: Boolean) = addPendingChange {
        it.copy(optIn = ValidationState.Unvalidated(value))
    }

    fun setCountryCode(value: String?) = addPendingChange(ProfileStringUpdateW(value))

    fun setPreferredContact(value: GenderOptionEntity?) = addPendingChange(ProfileSourceUpdateV(value))

    fun setNotes(value: String?) = addPendingChange(ProfileStringUpdateX(value))

    fun setSelectedOption(value: Attendance) = addPendingChange(ProfileSourceUpdateS(value))

    fun validatePendingChanges() {
        viewModelScope.launch {
            try {
                submitPendingProfileChangeIntention.invoke(PendingClientProfileAction.Initial)
            } catch (e: Throwable) {
                Logger.logf(e, "Error sending message to pendingChangesActor")
            }
        }
    }

    fun publishUpdates(action: (ApiResult<SubscriberClientProfileEntity>) -> Unit) {
        viewModelScope.launch {
            trackEvent(OperationStatus.startedStatus)

            // The saved profile is handed back through the deferred passed with the save action
            val deferred = CompletableDeferred<SubscriberClientProfileEntity>()
            val result =
                    submitPendingProfileChangeIntention.invoke(
                            PendingClientProfileAction.Save(
                                    deferred
                            )
                    ).let { SuspendComposeResult.runSuspend { deferred.await() } }

            when (result) {
                is ApiResult.Failure -> {
                    trackEvent(OperationStatus.failedStatus)
                }
                is ApiResult.Success -> {
                    trackEvent(OperationStatus.completedStatus)
                }
            }

            action(result)
        }
    }

    fun reloadIdentity() {
        viewModelScope.launch {
            refreshToken.invoke()
        }
    }
}
