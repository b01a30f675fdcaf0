/*
 * Resumes a waiting coroutine with true when a billing response carries a missing-billing-info
 * alert, otherwise false.
 */
package app.checkin

import com.android.volley.Response
import com.weldaza.fma.model.ClientAlert
import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse
import kotlin.coroutines.Continuation

class BillingResponseListener(
	private val continuation: Continuation<Boolean>,
) : Response.Listener<GetStudioBillingInfoRequiredResponse> {
	override fun onResponse(response: GetStudioBillingInfoRequiredResponse) {
		onBillingInfoResponse(response as GetStudioBillingInfoRequiredResponse)
	}

	fun onBillingInfoResponse(response: GetStudioBillingInfoRequiredResponse) {
		// any returns false for an empty alert list, so a response without alerts resumes the
		// caller with false.
		val missingBillingAlert = response.clientAlerts.any {
			it.type == ClientAlert.ClientAlertType.MISSING_BILLING_INFO
		}

		continuation.resumeWith(Result.success(missingBillingAlert))
	}
}
