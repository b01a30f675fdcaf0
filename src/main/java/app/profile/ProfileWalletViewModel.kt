/*
 * A ViewModel that exposes the wallet's payment-method list, a shared loading flag and the
 * add-payment gating state through LiveData. fetchPaymentMethods collects the list use case's flow
 * into paymentMethods, and a forced refresh also reloads the subscriber's credit card.
 * checkAddPaymentRequiredInfo and removePaymentMethod wrap single suspend calls with
 * SuspendComposeResult.runSuspend to get an ApiResult. isLoading is posted by both the fetch and
 * the required-info check, while removal reports progress only through the caller's callback.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.autocomplete.composeResult
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.formfields.AddPaymentState
import app.logout.GetProfilePaymentMethodItemsRequestParam
import app.navigation.locations.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.profile.presentation.ProfileDialogState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import profile.interactor.GetProfilePaymentMethodItems
import profile.interactor.GetSubscriberCreditCard
import profile.interactor.DeletePaymentMethod
import profile.params.CreditCardParams
import profile.params.GetSelectedSubscriberClientProfileEditorStateParam
import kotlin.coroutines.CoroutineContext

/**
 * Holds the profile wallet state: payment methods, loading flag and
 * the add-payment gating result.
 */
class ProfileWalletViewModel(
    private val getProfilePaymentMethodItems: GetProfilePaymentMethodItems,
    private val deletePaymentMethod: DeletePaymentMethod,
    private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
    private val getSubscriberCreditCard: GetSubscriberCreditCard,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    private val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutablePaymentMethods =
        MutableLiveData<ApiResult<List<ProfileDialogState>>>()
    val paymentMethods: LiveData<ApiResult<List<ProfileDialogState>>> = mutablePaymentMethods

    private val mutableAddPaymentState = SingleEventLiveData2<AddPaymentState>()
    val addPaymentState: LiveData<AddPaymentState> = mutableAddPaymentState

    /**
     * Keeps the running collection so that the next fetch can cancel it.
     */
    private var fetchJob: Job? = null

    fun fetchPaymentMethods(forceRefresh: Boolean) {
        val param = GetProfilePaymentMethodItemsRequestParam(forceRefresh)
        // The old collection is cancelled before the new one starts, so a slower earlier request
        // cannot post over newer results.
        fetchJob?.cancel()
        fetchJob = getProfilePaymentMethodItems(param)
            .onStart { mutableIsLoading.postValue(true) }
            .composeResult()
            .onEach { result ->
                mutableIsLoading.postValue(false)
                mutablePaymentMethods.postValue(result)
            }
            .launchIn(viewModelScope)

        // The card reload runs in its own coroutine, not in fetchJob, so cancelling a later fetch
        // does not stop it.
        if (forceRefresh) refreshSubscriberCard()
    }

    private fun refreshSubscriberCard() {
        viewModelScope.launch {
            val id = getSelectedSubscriberClientId()
            // With no selected client id, nothing is requested, and the card call's result is not
            // used here.
            if (id != null) {
                getSubscriberCreditCard(CreditCardParams(id, true))
            }
        }
    }

    fun checkAddPaymentRequiredInfo() {
        viewModelScope.launch {
            mutableIsLoading.postValue(true)
            // runSuspend turns the suspend call into ApiResult.Success or ApiResult.Failure, so
            // the when needs no try/catch.
            when (val result = SuspendComposeResult.runSuspend { getSubscriberClientHasRequiredInfo(GetSelectedSubscriberClientProfileEditorStateParam()) }) {
                is ApiResult.Success -> {
                    if (result.value.hasRequiredFields) {
                        mutableAddPaymentState.postValue(AddPaymentState.AddPaymentAvailable)
                    } else {
                        // The canCreateProfile value from the result is passed on for the UI to
                        // use.
                        mutableAddPaymentState.postValue(
                            AddPaymentState.AddPaymentRequiresFields(result.value.canCreateProfile)
                        )
                    }
                }
                is ApiResult.Failure -> {
                    // A failed check falls back to AddPaymentAvailable, so an error never leaves
                    // the user unable to add a payment.
                    mutableAddPaymentState.postValue(AddPaymentState.AddPaymentAvailable)
                }
            }
            // Runs after either branch, so loading is always cleared once a state is posted.
            mutableIsLoading.postValue(false)
        }
    }

    fun removePaymentMethod(
        uniqueId: String,
        isLoading: (isLoading: Boolean) -> Unit
    ): LiveData<ApiResult<Boolean>> {
        // The block starts when the returned LiveData is observed. It runs on the injected
        // context, which is IO by default, and is tied to viewModelScope's job. The isLoading
        // callback is therefore invoked on that dispatcher.
        return liveData(viewModelScope.coroutineContext + coroutineContext) {
            isLoading(true)
            val result = SuspendComposeResult.runSuspend { deletePaymentMethod(uniqueId) }
            emit(result)
            isLoading(false)
        }
    }
}
