/*
 * Adds a payment card for the selected user to two places: a sales payment method uploaded through
 * SalesApi, and a credit card attached to the subscriber client record. Request data goes from
 * ConnectCreditCardPaymentAddRequest either straight to SalesApi or, through toClientCreditCard,
 * into a ClientCreditCard that AddOrUpdateClientsRequest sends. Callback-based calls become
 * suspend functions through suspendCancellableCoroutine, and each one registers a handler that
 * cancels its own in-flight call. Stored cards are matched back to sales payment methods by last
 * four digits and expiry. refreshPaymentMethods purges first and then reloads both sources in
 * parallel.
 */
package app.buy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api3.SalesApi
import com.weldaza.fma.model.Client
import com.weldaza.fma.model.ClientCreditCard
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest
import app.model3.WapGlobalSettingsEntity
import errors2.AppException
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.model.entity.User2
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import feature.location.interactor.GetSelectedLocationSubscriberId
import feature.location.interactor.GetWapGlobalSettings
import logging.Logger
import app.request.AddOrUpdateClientsRequest
import profile.interactor.GetPaymentMethods
import profile.interactor.GetSelectedSubscriberClientCheckInId
import profile.interactor.GetSubscriberCreditCard
import profile.interactor.PurgePaymentMethods
import profile.interactor.UserIdentityInfoFlow
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult

internal class AddPaymentCardViewModel(
    internal val purgePaymentMethods: PurgePaymentMethods,
    internal val getWapGlobalSettings: GetWapGlobalSettings,
    internal val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    internal val getSelectedUserIdentityInfo: UserIdentityInfoFlow,
    internal val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
    internal val getSelectedSubscriberClientCheckInId: GetSelectedSubscriberClientCheckInId,
    internal val getSubscriberCreditCard: GetSubscriberCreditCard,
    internal val getPaymentMethods: GetPaymentMethods,
) : ViewModel() {
    /**
     * Compared case-insensitively in toClientCreditCard, so "ca" and "CA" both count as supported.
     */
    private val supportedCountryCodes = listOf("US", "CA")

    /**
     * The androidx liveData builder runs the block only while the returned LiveData has an active
     * observer, so no upload starts until something observes it.
     */
    fun addPaymentCard(
        newCC: ConnectCreditCardPaymentAddRequest,
        uploadToSubscriber: Boolean
    ): LiveData<ApiResult<PaymentMethod>> =
        liveData(block = UploadCardCoroutine(uploadToSubscriber, this, newCC))

    /**
     * Takes the last four characters of the card number, or returns null when there is no card
     * number.
     */
    fun getCardPrefix(newCC: ConnectCreditCardPaymentAddRequest): String? {
        return newCC.cardNumber?.takeLast(4)
    }

    fun getIsPrimaryUser(): Boolean {
        // The coroutine stores the loaded global settings in this reference.
        val globalSettings = AtomicReference<WapGlobalSettingsEntity?>()
        // runBlocking blocks the calling thread until the coroutine finishes. If the reference is
        // still null afterwards, the !! on the next line throws.
        runBlocking(block = GetSyncCardCoroutine(globalSettings, this))
        return globalSettings.get()!!.syncCreditCardWithProfile
    }

    internal suspend fun refreshPaymentMethods() = coroutineScope {
        // The purge finishes before either refresh starts, and the two refreshes then run at the
        // same time.
        purgePaymentMethods()
        // awaitAll rethrows the first failure, and the coroutineScope then cancels the other
        // refresh.
        awaitAll(
            async(block = ConnectPaymentsRefreshCoroutine(this@AddPaymentCardViewModel)),
            async(block = SubscriberCardRefreshCoroutine(this@AddPaymentCardViewModel))
        )
    }

    internal suspend fun updateSubscriberCardInternal(
        request: ConnectCreditCardPaymentAddRequest
    ): ApiResult<ClientCreditCard> {
        return SuspendComposeResult {
            val selectedUserIdentityInfo = getSelectedUserIdentityInfo()
            // Only a PrimaryUser may attach a subscriber card. Any other identity throws inside
            // the block, and SuspendComposeResult wraps that outcome into the ApiResult.
            if (selectedUserIdentityInfo !is User2.PrimaryUser) {
                throw IllegalStateException("The selected user is not a primary user, and cannot add a subscriber card.")
            }

            val checkIn = getSelectedSubscriberClientCheckInId()
            val clientId = getSelectedSubscriberClientId()
            // Builds the target client from the selected check-in id and client id, then attaches
            // the converted card to it.
            val client = Client(checkIn, clientId)
            val ccInfo = request.toClientCreditCard()

            attachCardToClient(client, ccInfo)
        }
    }

    internal fun ConnectCreditCardPaymentAddRequest.toClientCreditCard(): ClientCreditCard {
        return ClientCreditCard().apply {
            // Pads the month to two digits with a fixed US locale, so month 3 becomes "03"
            // whatever the device locale is.
            expMonth = String.format(Locale.US, "%02d", expirationMonth)
            // The year is written without padding, so 7 becomes "7".
            expYear = String.format(Locale.US, "%d", expirationYear)
            // The full card number is stored here. matchConnectPayment later keeps only its last
            // four characters.
            lastFour = cardNumber
            cardHolder = billingInfo?.name
            address = billingInfo?.address?.street?.joinToString(",")
            city = billingInfo?.address?.city
            // Example: country "ca" with state "ON" gives "ON". Country "US" with no state code
            // gives "00". Country "GB", or a null address, gives "OU".
            with(billingInfo?.address) {
                val countryCode = this?.countryCode
                val state = this?.stateCode ?: "00"
                // A supported country keeps its state code; any other country uses "OU".
                this@apply.state = when {
                    supportedCountryCodes.any { it.equals(countryCode, true) } -> state
                    else -> "OU"
                }
            }
            postalCode = billingInfo?.address?.postalCode
        }
    }

    internal suspend fun attachCardToClient(
        client: Client,
        clientCreditCard: ClientCreditCard
    ): ClientCreditCard {
        // The caller suspends until one of the two listeners, both built around this continuation,
        // resumes it.
        return suspendCancellableCoroutine { continuation ->
            client.clientCreditCard = clientCreditCard
            val request: AddOrUpdateClientsRequest = AddOrUpdateClientsRequest(
                client,
                mapOf("ClientCreditCard" to ""),
                ClientCreditCardErrorListener(continuation),
                AddOrUpdateClientListener(continuation, clientCreditCard))

            // The cancel handler is registered before send, so a cancellation at any point after
            // sending aborts the request.
            continuation.invokeOnCancellation(CancelOnAbortHandler(request))
            request.send()
        }
    }

    internal suspend fun findMatchingConnectPayment(
        ccInfo: ClientCreditCard
    ): ApiResult<PaymentMethod> {
        return SuspendComposeResult {
            val payments = fetchConnectPayments()
            // If no payment matches, it throws, and the result becomes a failed ApiResult.
            matchConnectPayment(payments, ccInfo)
                ?: throw AppException("No matching connect payment was found")
        }
    }

    internal fun matchConnectPayment(
        paymentMethods: Array<PaymentMethod>?,
        ccInfo: ClientCreditCard
    ): PaymentMethod? {
        // Example: a lastFour of "9876543210981234" gives "1234" for the comparison.
        val lastFourOfCardNumber = ccInfo.lastFour?.takeLast(4)
        // Returns the first payment of type "CreditCard" whose last four digits, two-digit month
        // and year all match. It returns null for a null array or when nothing matches.
        return paymentMethods?.firstOrNull { payment ->
            val expMonthFormatted = payment.safeExpirationMonth()
            val lastFourFromPayment = payment.cardLastFour
            val expYear = payment.expirationYear

            payment.type == "CreditCard" && (
                    lastFourOfCardNumber == lastFourFromPayment &&
                            ccInfo.expMonth == expMonthFormatted &&
                            ccInfo.expYear == expYear)
        }
    }

    internal suspend fun fetchConnectPayments(): Array<PaymentMethod> {
        val siteId = getSelectedLocationSubscriberId.getSubscriberId()
        val userIdentityInfo = getSelectedUserIdentityInfo()
        // Only a RelatedUser sends its own id. Every other identity passes null as the user id.
        val userId = when (userIdentityInfo) {
            is User2.RelatedUser -> userIdentityInfo.id
            else -> null
        }
        return suspendCancellableCoroutine { continuation ->
            val paymentMethodsCall = SalesApi.fetchPaymentMethods(
                siteId.toInt(),
                userId?.value,
                PaymentMethodsListener(continuation),
                PaymentMethodsErrorListener(continuation)
            )

            // This handler is the only thing that cancels paymentMethodsCall. The continuation
            // resumes only when one of the listeners is called.
            continuation.invokeOnCancellation(PaymentMethodsCancelHandler(paymentMethodsCall))
        }
    }

    internal suspend fun uploadConnectCard(
        request: ConnectCreditCardPaymentAddRequest
    ): ApiResult<PaymentMethod> {
        return SuspendComposeResult {
            // The site id is read inside the block, so a failure there also ends up in the
            // returned ApiResult.
            val siteId = getSelectedLocationSubscriberId.getSubscriberId().toInt()

            suspendCancellableCoroutine { continuation ->
                val addCardCall = SalesApi.addCreditCardPayment(
                    siteId,
                    request,
                    PaymentMethodListener(continuation),
                    PaymentMethodErrorListener(continuation)
                )

                continuation.invokeOnCancellation(PaymentMethodCancelHandler(addCardCall))
            }
        }
    }


    /**
     * Normalises the month so "7" becomes "07", which matches the format toClientCreditCard
     * produces. A month that is not a number is logged and gives null, so that payment cannot
     * match.
     */
    private fun PaymentMethod.safeExpirationMonth(): String? {
        val month = expirationMonth
        return try {
            month?.let {
                "%02d".format(it.toInt())
            }
        } catch (ex: Throwable) {
            Logger.error(ex, "Couldn't get expiration month for payment method")
            null
        }
    }
}
