/*
 * Exposes account balance, user deletion and payment methods as suspend functions over
 * callback-based requests. Each continuation is resumed exactly once, either by a success listener
 * or by an error listener that rethrows the raw VolleyError. getPaymentMethods chains two
 * requests. The payment configuration is fetched first, and only inside its success callback are
 * the billing info items requested. Those items are merged into the configuration before its
 * methods are returned.
 */
package app.appointments

import api.PaymentUtils
import api.remote.PaymentRemoteApi
import app.data.ApiKeyProvider
import app.request.GetClientAccountBalancesRequest
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.GetClientAccountBalancesResponse
import com.mindbodyonline.android.api.sales.model.payments.BillingInfoItem
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PaymentRepositoryImpl(
    private val userService: ApiKeyProvider
) : PaymentRemoteApi {

    /**
     * The request takes its error listener before its success listener, and execute() starts it
     * inside the suspend block.
     */
    override suspend fun getBalance(): BigDecimal = suspendCancellableCoroutine {
        GetClientAccountBalancesRequest(
            BalanceErrorListener(it),
            BalanceListener(it)
        ).execute()
    }

    /**
     * Success always yields true and failure throws, so this function never returns false.
     */
    override suspend fun deleteUser(id: Long): Boolean = suspendCancellableCoroutine { delete ->
        userService.deleteUser(
            id,
            DeleteListener(delete),
            DeleteErrorListener(delete)
        )
    }

    override suspend fun getPaymentMethods(siteId: Int): List<PaymentMethod> = suspendCancellableCoroutine {
        // The payment configuration is loaded first, then its methods are matched with the billing info items
        PaymentUtils.fetchPaymentConfiguration(siteId, object: Response.Listener<PaymentConfiguration> {
            // This runs only after the configuration arrives. It reuses the outer continuation, so
            // a failure in either stage ends the same call.
            override fun onResponse(response: PaymentConfiguration?) {
                userService.fetchPaymentMethods(
                    PaymentMethodsListener(response!!, it),
                    PaymentMethodsErrorListener(it)
                )
            }
        }, PaymentConfigErrorListener(it))
    }

    /**
     * Handles a failure of the first stage, in which case the billing info request is never
     * started.
     */
    private class PaymentConfigErrorListener(private val cont: CancellableContinuation<List<PaymentMethod>>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            cont.resumeWithException(error!!)
        }

    }

    private class PaymentMethodsErrorListener(private val cont: CancellableContinuation<List<PaymentMethod>>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            cont.resumeWithException(error!!)
        }
    }

    private class PaymentMethodsListener(private val paymentConfiguration: PaymentConfiguration,
        private val cont: CancellableContinuation<List<PaymentMethod>>) :
        Response.Listener<Array<BillingInfoItem>> {
        override fun onResponse(response: Array<BillingInfoItem>?) {
            // The configuration is updated in place, so this must happen before resume for the
            // returned methods to carry the billing info ids.
            paymentConfiguration.assignBillingInfoItemIds(response)
            cont.resume(paymentConfiguration.paymentMethods)
        }
    }

    private class DeleteListener(private val cont: CancellableContinuation<Boolean>) :
        Response.Listener<Void> {
        /**
         * The body is Void, so any successful response counts as a completed deletion.
         */
        override fun onResponse(response: Void?) {
            cont.resume(true)
        }
    }

    private class DeleteErrorListener(private val cont: CancellableContinuation<Boolean>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            cont.resumeWithException(error!!)
        }
    }

    private class BalanceListener(private val cont: CancellableContinuation<BigDecimal>) :
        Response.Listener<GetClientAccountBalancesResponse> {
        override fun onResponse(response: GetClientAccountBalancesResponse?) {
            // A missing response, client or balance yields 0.0. BigDecimal.valueOf goes through
            // Double.toString, so 12.5 becomes exactly 12.5 and 0.0 becomes 0.0 with scale 1.
            val balance = response?.client?.accountBalance ?: 0.0
            cont.resume(BigDecimal.valueOf(balance))
        }
    }

    private class BalanceErrorListener(private val cont: CancellableContinuation<BigDecimal>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            // The VolleyError is rethrown as is, without mapping.
            cont.resumeWithException(error!!)
        }
    }
}
