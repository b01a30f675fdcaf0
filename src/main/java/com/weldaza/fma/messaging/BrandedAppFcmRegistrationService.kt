/*
 * Reports this device's FCM token to a server along with a gym id and a registration id.
 * onHandleIntent gets the token in one of two ways: it fetches it from FirebaseMessaging
 * (EXTRA_SEND_TOKEN) or reads it from the intent (EXTRA_TOKEN). Both paths end in
 * sendTokenToServer. That method works inside a coroutine, so the request is made after
 * onHandleIntent has returned, and a gym id of zero or less stops it.
 */
package com.weldaza.fma.messaging

import android.app.IntentService
import android.content.Intent
import c8.RegistrationRequest
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger
import org.koin.core.qualifier.named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.AnalyticsManager
import app.ticker.TickSource
import org.koin.java.KoinJavaComponent
import profile.interactor.GetConnectUserId
import profile.interactor.GetUserLoginStatus
import app.autocomplete.DispatcherProvider
import feature.auth.model.NumericId

class BrandedAppFcmRegistrationService : IntentService("BrandedAppFcmRegistrationService") {

    companion object

    private val gymIdStorage: TickSource by KoinJavaComponent.inject(TickSource::class.java, named("bma.gym_id.storage"))
    private val registrationService: GetConnectUserId by KoinJavaComponent.inject(GetConnectUserId::class.java)
    private val configProvider: GetUserLoginStatus by KoinJavaComponent.inject(GetUserLoginStatus::class.java)
    private val dispatcherProvider: DispatcherProvider by KoinJavaComponent.inject(DispatcherProvider::class.java)

    private fun sendTokenToServer(token: String) {
        Logger.log("Device registered, registration id=%1\$s", token)

        // send token to server
        val gtx = gymIdStorage
        // The injected TickSource is read into gtx before launch, so the lazy Koin lookup runs on
        // the calling thread. The coroutine then runs on the default dispatcher in a scope created
        // for this call.
        CoroutineScope(dispatcherProvider.defaultDispatcher).launch {
            // registrationId becomes NumericId.INVALID when not authenticated, or the value
            // returned by registrationService when authenticated. It becomes an empty string if
            // either call throws, and its toString() is what gets sent.
            val registrationId = try {
                if (!configProvider.isAuthenticated()) {
                    NumericId.INVALID
                } else {
                    registrationService()
                }
            } catch (ex: Exception) {
                ""
            }
            val gymId = gtx.ticks
            // Example: ticks of 0 or -1 only logs the missing gym id, while 42 sends "42" as the
            // gym id.
            if (gymId > 0) {
                RegistrationRequest(
                    gymId.toString(),
                    registrationId.toString(),
                    token,
                    onSuccess = { success ->
                        Logger.log("Server registration complete: %1\$s", success)
                        AnalyticsManager.getInstance()
                            .trackEvent("UserRegisteredOnGCM")
                    },
                    onError = { error -> Logger.log("Server registration fail: %1\$s", error.message) }
                ).send()
            } else {
                Logger.log("Registration incomplete: Missing GymID")
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("BrandedAppFcmRegistrationService.EXTRA_SEND_TOKEN")) {
                val instanceID = FirebaseMessaging.getInstance()
                // getToken() completes asynchronously, so this listener runs after onHandleIntent
                // has returned. A failed task is logged and nothing is sent.
                instanceID.getToken().addOnCompleteListener { task ->
                    if (!task.isSuccessful()) {
                        Logger.log("Unable to fetch FCM Registration Token")
                        return@addOnCompleteListener
                    }

                    // Get new FCM registration token
                    val token = task.getResult() as String
                    Logger.log("Device Token Id %1\$s", token)
                    sendTokenToServer(token)
                }
            } else if (intent.hasExtra("BrandedAppFcmRegistrationService.EXTRA_TOKEN")) {
                // This extra is set by BrandedAppMessagingService.onNewToken. A missing value
                // becomes an empty string, which is still passed on.
                val message = intent.extras?.getString("BrandedAppFcmRegistrationService.EXTRA_TOKEN", "") ?: ""
                sendTokenToServer(message)
            }
        }
    }
}
