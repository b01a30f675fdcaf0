package profile.interactor

import android.graphics.Bitmap
import app.autocomplete.ApiResult
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.formfields.PendingLiabilityWaiverSignature
import app.model.entity.SubscriberClientProfilePendingUpdateRepository
import errors2.AppException
import renmelix.interactor.GetSelectedIdentityUserId
import feature.location.interactor.GetSelectedLocationSubscriberId
import dorletec.ProfileCreationState
import app.model3.AsyncFunction
import com.mindbodyonline.android.views.ImageFileUtils
import java.io.File
import java.util.Date

/**
 * Use case which handles a Bitmap which represents a liability waiver signature that a subscriber
 * client has signed. If there is a selected identity which can currently update a subscriber client,
 * then we can upload the image directly to the platform.
 *
 * If there is no selected subscriber client, then we should store it so that it can be fetched
 * later once a selected subscriber client exists.
 */
class StoreOrUploadPendingLiabilityWaiverSignature(
    private val subscriberClientProfilePendingUpdateRepository: SubscriberClientProfilePendingUpdateRepository,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
    private val uploadSubscriberClientLiabilityWaiverSignature: UploadSubscriberClientLiabilityWaiverSignature,
    private val filesDir: File,
) : AsyncFunction<Bitmap, ProfileCreationState> {
    override suspend fun invoke(param: Bitmap?): ProfileCreationState {
        val param = param ?: return ProfileCreationState.Failed(
            IllegalArgumentException("No bitmap was provided")
        )

        val selectedIdentityId = getSelectedIdentityUserId()
            ?: return ProfileCreationState.Failed(AppException("No selected identity id"))

        // create a temporary file which stores the signature bitmap
        val file = ImageFileUtils.saveBitmap(
            "signature_${selectedIdentityId}_${Date().time}.jpg",
            filesDir,
            param,
            false,
            80,
        )

        val pendingLiabilityWaiverSignature = PendingLiabilityWaiverSignature(
            siteId = getSelectedLocationSubscriberId.getSubscriberId(),
            identityId = selectedIdentityId,
            file = file,
        )

        val selectedClientId = getSelectedSubscriberClientId()

        return if (selectedClientId == null) {
            // If there was no selected client, store this pending signature update
            // so that it may be applied to a client later.
            subscriberClientProfilePendingUpdateRepository.setSignature(
                pendingLiabilityWaiverSignature
            )
            return ProfileCreationState.Idle
        } else {
            // If there is a selected client, upload the liability waiver signature to real client
            val params = UploadSubscriberClientLiabilityWaiverSignatureParam(
                siteId = selectedClientId,
                pendingLiabilityWaiverSignature = pendingLiabilityWaiverSignature,
            )
            val uploadedSignature = uploadSubscriberClientLiabilityWaiverSignature(params)
            when (uploadedSignature) {
                is ApiResult.Failure -> ProfileCreationState.Failed(uploadedSignature.error)
                is ApiResult.Success -> ProfileCreationState.Success
            }
        }
    }
}
