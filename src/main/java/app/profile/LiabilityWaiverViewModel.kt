/*
 * Loads the liability waiver once it is observed and emits the outcome as a single ApiResult.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.autocomplete.ApiResult
import app.model3.LiabilityWaiverEntity
import profile.interactor.GetLiabilityWaiver

class LiabilityWaiverViewModel(
    getLiabilityWaiver: GetLiabilityWaiver
) : ViewModel() {

    val liabilityWaiver: LiveData<ApiResult<LiabilityWaiverEntity>> = liveData {
        try {
            // Success is emitted only if the call returns normally, and any thrown error is
            // emitted as a failure instead.
            emit(ApiResult.success(getLiabilityWaiver()))
        } catch (e: Throwable) {
            emit(ApiResult.failure(e))
        }
    }
}
