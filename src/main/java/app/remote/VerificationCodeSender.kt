/*
 * Suspending request for a verification code, returning a nullable String.
 */
package app.remote

import app.model2.VerificationParams

interface VerificationCodeSender {
    suspend fun requestVerificationCode(verificationParams: VerificationParams): String?
}
