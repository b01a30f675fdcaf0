/*
 * Wraps a callback-based studio billing request as a suspending check that reports whether billing
 * info is missing.
 */
package app.checkin

import app.remote.FeatureToggleChecker
import app.request.GetStudioBillingInfoRequiredRequest
import kotlin.coroutines.suspendCoroutine

/**
 * Checks whether the studio reports missing billing info
 */
class BillingInfoChecker : FeatureToggleChecker {
	override suspend fun checkEnabled(): Boolean {
		// Stays suspended until one of the two listeners resumes the continuation, with either a
		// Boolean or the request's exception.
		return suspendCoroutine<Boolean> { continuation ->
			GetStudioBillingInfoRequiredRequest(
				BillingErrorListener(continuation),
				BillingResponseListener(continuation),
			).execute()
		}
	}
}
