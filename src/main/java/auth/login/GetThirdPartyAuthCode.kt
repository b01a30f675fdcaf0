/*
 * Runs one OpenID authorization round trip and suspends until it yields an AuthorizationResponse.
 * invoke creates a fresh AuthorizationService and gets the browser intent from
 * GetOpenIdAuthIntent. launchAuthFlow then registers a launcher on the caller's activity result
 * registry and starts that intent. When the result arrives, ResultCallback unregisters the
 * launcher and disposes the service. It then resumes the suspended call with the parsed response,
 * or with the failure as an exception.
 */
package auth.login

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.appointments.AuthServiceProvider
import app.validation.ThirdPartyAuthException
import auth4.OpenIdAuthIntentParam
import auth4.ThirdPartyAuthParam
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import app.model3.AsyncFunction

class GetThirdPartyAuthCode(
    private val getOpenIdAuthIntent: GetOpenIdAuthIntent,
    private val authServiceFactory: AuthServiceProvider,
    private val contract: ActivityResultContract<Intent, ActivityResult> = ActivityResultContracts.StartActivityForResult()
) : AsyncFunction<ThirdPartyAuthParam, AuthorizationResponse> {

    override suspend fun invoke(param: ThirdPartyAuthParam?): AuthorizationResponse {
        if (param == null) throw IllegalStateException("LaunchThirdPartyAuthParam must not be null")
        // A new service is made on each call, and it belongs to this flow until ResultCallback
        // disposes it.
        val authService = authServiceFactory.createAuthService()
        val openIdIntent =
            getOpenIdAuthIntent(OpenIdAuthIntentParam(authService, param.provider))

        // This does not return until the launched activity delivers its result.
        val result = launchAuthFlow(param, authService, openIdIntent)

        return result ?: throw IllegalStateException("LaunchThirdPartyAuthParam must not be null")
    }

    // Suspends until the launched authorization activity delivers its result.
    private suspend fun launchAuthFlow(
        param: ThirdPartyAuthParam,
        authService: AuthorizationService,
        openIdIntent: Intent
    ): AuthorizationResponse? = suspendCoroutine { continuation ->
        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
        // The launcher is registered under the fixed key "ThirdPartyAuth". The callback needs the
        // launcher to unregister it, but the launcher exists only after register returns, so it is
        // passed over through launcherRef.
        val launcher: ActivityResultLauncher<Intent> = param.activityResultRegistry.register(
            "ThirdPartyAuth", contract, ResultCallback(launcherRef, authService, continuation)
        )

        // The ref must be filled before launch so the callback can find the launcher. If it were
        // unset, the ?. in the callback would skip unregistering.
        launcherRef.element = launcher
        launcher.launch(openIdIntent)
    }

    companion object {

        // Releases the launcher and the auth service, then resumes with the parsed result.
        private class ResultCallback(
            private val launcherRef: Ref.ObjectRef<ActivityResultLauncher<Intent>>,
            private val authService: AuthorizationService,
            private val continuation: Continuation<AuthorizationResponse?>,
        ) : ActivityResultCallback<ActivityResult> {

            override fun onActivityResult(result: ActivityResult) {
                // Unregistering releases the "ThirdPartyAuth" key so a later call can register it
                // again.
                launcherRef.element?.unregister()
                // The service is disposed before parsing because parsing reads only the result
                // intent.
                authService.dispose()
                // A parse failure resumes the coroutine with that exception, so the suspended
                // invoke throws instead of waiting forever.
                try {
                    val authorizationResponse = parseResultIntent(result.data)
                    continuation.resume(authorizationResponse)
                } catch (ex: Throwable) {
                    continuation.resumeWithException(ex)
                }
            }
        }

        /**
         * The response extra is checked first, so an intent carrying both extras is treated as a
         * success. Data is null when the activity finished without returning an intent.
         */
        private fun parseResultIntent(result: Intent?): AuthorizationResponse {
            if (result != null) {
                when {
                    result.hasExtra("net.openid.appauth.AuthorizationResponse") -> {
                        return parseAuthResponse(result)
                    }
                    result.hasExtra("net.openid.appauth.AuthorizationException") -> {
                        throw toAuthException(result)
                    }
                    else -> {
                        throw ThirdPartyAuthException("Unknown error")
                    }
                }
            } else {
                throw ThirdPartyAuthException("Authorization result data was null")
            }
        }

        /**
         * The catch also wraps the exception thrown for a null fromIntent result. A null therefore
         * surfaces as "Error processing auth response", with "AuthorizationResponse was null" as
         * its cause.
         */
        private fun parseAuthResponse(intent: Intent): AuthorizationResponse {
            return try {
                val authResponse = AuthorizationResponse.fromIntent(intent)
                authResponse ?: throw ThirdPartyAuthException("AuthorizationResponse was null")
            } catch (ex: Throwable) {
                throw ThirdPartyAuthException("Error processing auth response", ex)
            }
        }

        /**
         * This returns the exception rather than throwing it, so parseResultIntent does the
         * throwing. A failure while reading the extra also comes back as a returned exception.
         */
        private fun toAuthException(intent: Intent): ThirdPartyAuthException {
            return try {
                val e = AuthorizationException.fromIntent(intent)
                if (e != null) {
                    ThirdPartyAuthException("Authorization failed", e)
                } else {
                    ThirdPartyAuthException("AuthorizationException was null")
                }
            } catch (ex: Throwable) {
                ThirdPartyAuthException("Error processing auth response", ex)
            }
        }
    }
}
