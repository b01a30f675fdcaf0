/*
 * Uploads a pending liability waiver signature for a site through the repository and wraps the
 * outcome in an ApiResult via SuspendComposeResult.runSuspend. It then deletes the local signature
 * file.
 */
package profile.interactor

import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import app.remote.DorleTecRepository
import app.model3.AsyncFunction

class UploadSubscriberClientLiabilityWaiverSignature(
    private val subscriberClientProfileRepository: DorleTecRepository,
) : AsyncFunction<UploadSubscriberClientLiabilityWaiverSignatureParam, ApiResult<Unit>> {
    /**
     * The param must be non-null, since the delete step dereferences it with a double-bang and
     * throws on null.
     */
    override suspend operator fun invoke(param: UploadSubscriberClientLiabilityWaiverSignatureParam?): ApiResult<Unit> {
        return SuspendComposeResult.runSuspend {
            subscriberClientProfileRepository.saveLiabilityWaiver(
                param!!.siteId,
                param.pendingLiabilityWaiverSignature,
            )
        }
            .also {
                // The signature file is removed whether or not the upload succeeded
                param!!.pendingLiabilityWaiverSignature.file.delete()
            }
    }
}
