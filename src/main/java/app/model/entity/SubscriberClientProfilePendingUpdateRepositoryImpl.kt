/*
 * Keeps the pending edit and signature in memory in state flows. Saving validates the edit,
 * updates the profile, uploads the signature only when the update returns an available profile,
 * and then resets both.
 */
package app.model.entity

import app.formfields.PendingLiabilityWaiverSignature
import app.formfields.SubscriberClientProfileEditorState
import kotlinx.coroutines.flow.MutableStateFlow
import profile.interactor.UpdateSubscriberClientProfile
import profile.interactor.UploadSubscriberClientLiabilityWaiverSignature
import profile.interactor.UploadSubscriberClientLiabilityWaiverSignatureParam
import dorletec.ProfileLookupResult

class SubscriberClientProfilePendingUpdateRepositoryImpl(
    private val updateSubscriberClientProfile: UpdateSubscriberClientProfile,
    private val uploadSubscriberClientLiabilityWaiverSignature: UploadSubscriberClientLiabilityWaiverSignature,
) : SubscriberClientProfilePendingUpdateRepository {
    /**
     * Declared with the mutable type here, but callers of the interface see a read-only StateFlow;
     * starts as a default editor state.
     */
    override val pendingUpdate: MutableStateFlow<SubscriberClientProfileEditorState> =
        MutableStateFlow(SubscriberClientProfileEditorState())

    /**
     * Held privately; null means there is no signature to upload.
     */
    private val signature: MutableStateFlow<PendingLiabilityWaiverSignature?> = MutableStateFlow(null)

    override fun clear() {
        pendingUpdate.value = SubscriberClientProfileEditorState()
        signature.value = null
    }

    override fun setSignature(signature: PendingLiabilityWaiverSignature) {
        this.signature.value = signature
    }

    override fun setPendingUpdate(update: SubscriberClientProfileEditorState) {
        pendingUpdate.value = update
    }

    override suspend fun savePendingProfileUpdate() {
        val pendingProfile = pendingUpdate.value
        // Anything other than VALID throws IllegalStateException before any update call, leaving
        // edit and signature as they were.
        if (pendingProfile.validate() != SubscriberClientProfileEditorState.ValidationStatus.VALID) {
            error("Only validated, and valid state can be saved.")
        }
        val result = updateSubscriberClientProfile(pendingProfile)
        signature.value?.let {
            // For any other result the signature is not uploaded, yet clear below still discards
            // it.
            if (result is ProfileLookupResult.Available) {
                uploadSubscriberClientLiabilityWaiverSignature(
                    UploadSubscriberClientLiabilityWaiverSignatureParam(
                        siteId = result.profile.subscriberClientId,
                        pendingLiabilityWaiverSignature = it
                    )
                )
            }
        }
        // Reached only if no call above threw; after an exception both values stay in place so
        // they can be saved again.
        clear()
    }
}
