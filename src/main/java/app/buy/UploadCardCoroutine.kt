/*
 * Adds a payment card and emits a single result to a LiveData builder. With profile syncing, the
 * subscriber card is updated first, and a matching existing Connect payment is returned if one
 * exists. Any failure along that path falls back to uploading the card straight to Connect, and
 * payment methods are refreshed before the result is emitted.
 */
package app.buy

import androidx.lifecycle.LiveDataScope
import app.autocomplete.ApiResult
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest

internal class UploadCardCoroutine(
    private val syncWithProfile: Boolean,
    private val viewModel: AddPaymentCardViewModel,
    private val request: ConnectCreditCardPaymentAddRequest
) : suspend (LiveDataScope<ApiResult<PaymentMethod>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<ApiResult<PaymentMethod>>) {
        val apiResult: ApiResult<PaymentMethod> = when {
            syncWithProfile -> {
                // Only when syncing with the profile is the client credit card uploaded as well as
                // the Connect card. Otherwise, just upload a single card to Connect
                when (val clientApiResult = viewModel.updateSubscriberCardInternal(request)) {
                    is ApiResult.Failure -> viewModel.uploadConnectCard(request)
                    is ApiResult.Success -> {
                        // The subscriber card that was just saved is matched against existing
                        // Connect payment methods. A match becomes the result with no new upload,
                        // and no match leads to a direct Connect upload.
                        when (val connectMatch = viewModel.findMatchingConnectPayment(clientApiResult.value)) {
                            is ApiResult.Failure -> viewModel.uploadConnectCard(request)
                            is ApiResult.Success -> connectMatch
                        }
                    }
                }
            }
            else -> viewModel.uploadConnectCard(request)
        }

        // The refresh runs whichever branch produced the result, including a failed one.
        viewModel.refreshPaymentMethods()

        // Each invocation emits exactly one value, after the refresh.
        scope.emit(apiResult)
    }

}
