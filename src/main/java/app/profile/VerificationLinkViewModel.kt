/*
 * Holds the interactor that requests a new verification link, together with private LiveData for
 * the request results and a sending flag.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.model3.ConnectUserProfile
import profile.interactor.RequestNewVerificationLink

class VerificationLinkViewModel(
    private val requestNewVerificationLink: RequestNewVerificationLink
) : ViewModel() {

    private val _verificationResultsState =
        SingleEventLiveData2<ApiResult<ConnectUserProfile>>()
    /**
     * Exposes the results with a nullable element type over the non-null backing holder.
     */
    private val verificationResults: LiveData<ApiResult<ConnectUserProfile>?> = _verificationResultsState

    /**
     * Initialised to false rather than left unset.
     */
    private val _sendingState =
        MutableLiveData<Boolean>(false)
    private val sending: LiveData<Boolean> = _sendingState

}
