/*
 * Exposes the selected location and the liability waiver to the screen as LiveData of ApiResult,
 * and passes a drawn signature bitmap to the store-or-upload interactor. Both LiveData blocks
 * start their work only once observed. save must be called from a coroutine, and the bitmap cannot
 * be drawn after it returns.
 */
package app.profile

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import app.autocomplete.composeResult
import app.model3.LiabilityWaiverEntity
import app.model3.WapLocationEntity
import feature.location.interactor.GetSelectedLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import profile.interactor.GetLiabilityWaiver
import profile.interactor.StoreOrUploadPendingLiabilityWaiverSignature

class LiabilityWaiverSignatureViewModel(
    private val getSelectedLocation: GetSelectedLocation,
    private val getLiabilityWaiver: GetLiabilityWaiver,
    private val storeOrUploadPendingLiabilityWaiverSignature: StoreOrUploadPendingLiabilityWaiverSignature
) : ViewModel() {

    val location: LiveData<ApiResult<WapLocationEntity>> = liveData {
        // Every result from the location flow is forwarded, so observers see later updates as well
        // as the first one.
        getSelectedLocation().composeResult().collect { emit(it) }
    }

    val liabilityWaiver: LiveData<ApiResult<LiabilityWaiverEntity>> = liveData {
        // Emits a single result for the waiver fetch.
        emit(SuspendComposeResult.runSuspend { getLiabilityWaiver() })
    }

    // The bitmap is recycled once the signature has been handed over.
    suspend fun save(fullBitmap: Bitmap) = withContext(Dispatchers.IO) {
        // The interactor runs on the IO dispatcher, so disk or network work stays off the caller's
        // thread.
        storeOrUploadPendingLiabilityWaiverSignature(fullBitmap)
    }.also {
        // Runs on the caller's context after the IO block has returned.
        fullBitmap.recycle()
    }
}
