/*
 * Shows the splash screen, starts app initialization and sends the user on to the right screen.
 * onCreate sets up logging and the layout, and stores notification extras in fields: message,
 * visit, start action and review event. Each onResume checks Play Services and notification
 * permission, and that path reaches startObserving. From then on, SplashViewModel's LocationState
 * decides between dialogs and handleStateNavigation. That method slides the watermark away and,
 * once the animation ends, picks a destination from the stored extras.
 */
package com.weldaza.fma.feature.splash

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver
import com.weldaza.fma.model.Visit
import com.weldaza.fma.model.views.ReviewEvent
import com.weldaza.horizonfitnesscenter.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import core.CoreViewModel
import app.binding2.SplashPageBinding
import java.util.Locale
import timber.log.Timber
import logging.GlobalLogger
import app.navigation.AuthenticationActivityArgs
import app.analytics.newrelic.NewRelicLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import serialization.BodySerializer
import state.LocationState
import app.startup.InitializeApplicationData
import app.util.AnalyticsManager
import app.util.DialogHelper
import app.util.NavigationHelper
import app.util.NotificationPrefs
import app.util.PermissionChecks
import app.util.UpdatePromptHelper
import viewmodel.SplashViewModel

@StabilityInferred(parameters = 0)
class SplashActivity : BmaAppCompatActivity() {
    private lateinit var dialogHelper: DialogHelper

    /**
     * Only the value "visitReview" has an effect: reviewEvent is deserialized from the extras only
     * in that case, and the review branch in handleStateNavigation also needs it.
     */
    private var startAction: String? = null
    private var reviewEvent: ReviewEvent? = null
    private var visit: Visit? = null
    private var message: String? = null
    /**
     * Flipped at the start of every watermark animation. onAnimationEnd reads it, so the first run
     * (false to true) leaves the watermark GONE.
     */
    private var watermarkHidden = false
    /**
     * Guards startObserving so the LiveData observer and the initialize call happen once per
     * activity instance, even though onResume and the Play Services dialog callback can both ask
     * for it.
     */
    private var isObserving = false
    
    private lateinit var binding: SplashPageBinding
    private val splashViewModel: SplashViewModel by viewModel()
    private val coreViewModel: CoreViewModel by inject()

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other result shows a dialog whose text
     * depends on whether the user can resolve the error, and returns false, so
     * requestNotificationPermission skips its own flow.
     */
    private fun checkPlayServices(): Boolean {
        GoogleApiAvailability.getInstance().also {
            val result = it.isGooglePlayServicesAvailable(this)
            if (result != ConnectionResult.SUCCESS) {
                if (it.isUserResolvableError(result)) {
                    showPlayServicesError(R.string.gcm_disabled_notifications)
                } else {
                    showPlayServicesError(R.string.gcm_unsupported_notifications)
                }
                return false
            }
        }
        return true
    }

    /**
     * Without the guard, every resume would add another observer and start initialization again,
     * so each state would be handled more than once.
     */
    private fun startObserving() {
        if (isObserving) return
        isObserving = true
        splashViewModel.state.observe(this@SplashActivity) { state -> onStateChanged(this@SplashActivity, state) }
        // The first initialize keeps the deprecated-version check. showLocationPrompt and its
        // update dialog later run initialize again with ignoreDeprecatedVersionCheck set to true.
        splashViewModel.initialize(InitializeApplicationData.Params.FromInitialState())
    }

    /**
     * Maps each LocationState to a dialog or a navigation step. Idle does nothing, and both
     * disabled states show a dialog whose button finishes the activity.
     */
    private fun onStateChanged(act: SplashActivity, state: LocationState) {
        when(state) {
            LocationState.ApiUserDisabled,
            LocationState.UserDisabled -> act.dialogHelper.showApiUserDisabledDialog(act.createFinishListener())
            is LocationState.Error -> act.onServerRequestError(state.exception)
            LocationState.Idle -> {}
            is LocationState.LocationRequired,
            is LocationState.Ready -> act.handleStateNavigation(state)
            // LocationPrompt goes through the app-update check before initialization is requested
            // again.
            LocationState.LocationPrompt -> act.showLocationPrompt()
            LocationState.StoreUpdate -> act.showStoreDialog()
            LocationState.SignInRequired -> act.handleStateNavigation(state)
        }
    }

    /**
     * Runs the geofence registration broadcast right away, but delays all navigation until the
     * watermark animation has finished.
     */
    private fun handleStateNavigation(initState: LocationState) {
        // Try to register with updated locations if permission was granted
        if (PermissionChecks.hasFineLocationPermission(this)) {
            // Explicit broadcast to GeofenceRegistrationReceiver. It is sent only when fine
            // location permission is granted.
            val broadcast = Intent(this, GeofenceRegistrationReceiver::class.java)
            broadcast.action = "com.weldaza.horizonfitnesscenter.GEOFENCE_REGISTER"
            sendBroadcast(broadcast)
        }

        // onEnd runs inside onAnimationEnd, after the watermark visibility has been updated.
        startWatermarkAnimation {
            when {
                // Branches are tried in order: notification message, then visit check-in, then a
                // review whose userId and masterLocationId match the ready state, and otherwise
                // the default bottom navigation. A launch that carries both a message and a visit
                // takes the message branch, so the visit is not forwarded.
                initState is LocationState.Ready -> {
                    when {
                        this.message != null -> {
                            NavigationHelper.startBottomNavigation(this)
                        }

                        this.visit != null -> {
                            val args = Bundle()
                            args.putParcelable(
                                "AlarmReceiver.EXTRA_VISIT_CHECK_IN",
                                this.visit
                            )
                            NavigationHelper.startBottomNavigationActivity(
                                this.application, args
                            )
                        }

                        "visitReview" == this.startAction &&
                                initState.userId == reviewEvent?.userId &&
                                initState.masterLocationId == reviewEvent?.masterLocationId -> {
                            // The review URI for the event id comes from the view model and is
                            // opened with ACTION_VIEW as a new task that clears the top.
                            reviewEvent?.let { reviewEvent ->
                                val target = splashViewModel.reviewUri(reviewEvent.eventId)
                                val viewIntent = Intent(Intent.ACTION_VIEW, target)
                                viewIntent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                TaskStackBuilder
                                    .create(this@SplashActivity.applicationContext)
                                    .addNextIntent(viewIntent)
                                    .startActivities()
                            }
                        }

                        else -> {
                            NavigationHelper.startBottomNavigation(this@SplashActivity.application)
                        }
                    }
                }

                // The dialog has only a sign-in button. Its click builds a back stack of
                // SplashActivity under AuthenticationActivity in LOGIN mode, so leaving the login
                // screen returns to a new splash. The dialog argument is not used.
                initState == LocationState.SignInRequired -> {
                    val onClickLogin = { dialog: DialogInterface, _: Int ->
                        val target = Intent(this@SplashActivity, AuthenticationActivity::class.java)
                        target.putExtras(
                            AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN)
                                .toBundle()
                        )
                        target.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        TaskStackBuilder
                            .create(this@SplashActivity.applicationContext)
                            .addNextIntent(Intent(this@SplashActivity, SplashActivity::class.java))
                            .addNextIntent(target)
                            .startActivities()
                    }
                    dialogHelper.showDialogWithButtons(
                        getString(R.string.sorry),
                        getString(R.string.generic_error_message_header),
                        DialogHelper.buildButtons(getString(R.string.sign_in), null, null), onClickLogin
                    )
                }

                initState == LocationState.LocationRequired -> {
                    NavigationHelper.openInitLocation(this@SplashActivity)
                }
            }
        }
    }

    private fun openPlayStore() {
        val appPackageName = "com.weldaza.horizonfitnesscenter"
        val appPlayStoreUri = Uri.parse(
            java.lang.String.format(Locale.US, "market://details?id=%1\$s", appPackageName)
        )
        val intent = Intent(Intent.ACTION_VIEW, appPlayStoreUri)
        // startActivity would throw ActivityNotFoundException if nothing handles the URI, so in
        // that case the activity finishes instead.
        if (intent.resolveActivity(this.packageManager) != null) {
            this.startActivity(intent)
        } else {
            Timber.i("No Intent available to handle action")
            this@SplashActivity.finish()
        }
    }

    /**
     * A non-null error is wrapped in a new Throwable for logging, and a null error is logged with
     * a fresh Throwable. Either way the network error dialog finishes the activity when dismissed
     * through its listener.
     */
    private fun onServerRequestError(error: Throwable?) {
        error?.let {
            Timber.e(Throwable(it), "onServerRequestError: when trying to start application")
        } ?: Timber.e(Throwable(), "onServerRequestError: when trying to start application. Error was null.")

        dialogHelper.showNetworkErrorWithListener(createFinishListener())
    }

    /**
     * If Play Services is unavailable, nothing else here runs and observing depends on the error
     * dialog's callback. On the first run the permission dialog decides the setting. Later runs
     * restore it from the default preferences.
     */
    private fun requestNotificationPermission() {
        // Check to see if PlayServices is available before doing registration
        if (checkPlayServices()) {
            val fmaPrefs = getSharedPreferences("FMAPref", Context.MODE_PRIVATE)
            val hasRequestedPermission = fmaPrefs.getBoolean(
                "SplashActivity.FIRST_TIME_NOTIFICATION_PERMISSION", false
            )
            // Check if we've registered before
            if (!hasRequestedPermission) {
                // The first-time flag is written whichever button is pressed, so this dialog does
                // not come back after any answer.
                dialogHelper.showNotificationPermissionDialog { _, which ->
                    fmaPrefs.edit().putBoolean(
                        "SplashActivity.FIRST_TIME_NOTIFICATION_PERMISSION", true
                    ).apply()
                    // Only BUTTON_POSITIVE enables notifications. Any other button resets
                    // NotificationPrefs and is tracked as denied.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        AnalyticsManager.getInstance().trackEvent("PushNotificationAccepted")
                        NotificationPrefs.setEnabled(this, true)
                    } else {
                        AnalyticsManager.getInstance().trackEvent("PushNotificationDenied")
                        NotificationPrefs.reset(this)
                    }

                    // The choice is stored under preference_key_notification, which the else
                    // branch reads on later launches, defaulting to false.
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                    prefs.edit().putBoolean(
                        getString(R.string.preference_key_notification),
                        which == DialogInterface.BUTTON_POSITIVE
                    ).apply()

                    // Start Observing
                    startObserving()
                }
            } else {
                NotificationPrefs.setEnabled(
                    this,
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean(getString(R.string.preference_key_notification), false)
                )

                // Start Observing
                startObserving()
            }
        }
    }

    /**
     * When an update prompt is due, only the negative and positive buttons act: negative continues
     * initialization without the deprecated-version check, and positive opens the store. Other
     * buttons leave initialization where it is.
     */
    private fun showLocationPrompt() {
        // Check if the app version needs to be updated to continue
        if (UpdatePromptHelper.shouldShowPrompt(this)) {
            dialogHelper.showAppUpdateDialog { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                        splashViewModel.initialize(InitializeApplicationData.Params.FromInitialState(ignoreDeprecatedVersionCheck = true))
                    }

                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        openPlayStore()
                    }
                }
            }
        } else {
            splashViewModel.initialize(InitializeApplicationData.Params.FromInitialState(ignoreDeprecatedVersionCheck = true))
        }
    }

    /**
     * Moves the view straight down by twice its height. For example, a 40 px tall watermark moves
     * 80 px over the platform's medium animation time, slowing toward the end. If the view has not
     * been laid out yet, its height is 0, so it does not move, but the listener still fires.
     */
    private fun animateWatermark(view: View, listener: AnimationListener) {
        val resources = resources
        val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, (view.height * 2f))
        animation.interpolator = DecelerateInterpolator()
        animation.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animation.setAnimationListener(listener)
        view.startAnimation(animation)
    }

    /**
     * A TranslateAnimation without fillAfter returns the view to where it started when it ends.
     * Setting the visibility in onAnimationEnd is what keeps the watermark hidden afterwards.
     */
    private fun startWatermarkAnimation(onEnd: () -> Unit) {
        val listener = object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                watermarkHidden = !watermarkHidden
            }

            override fun onAnimationEnd(animation: Animation) {
                val watermark = binding.watermark
                watermark.visibility = if (!watermarkHidden) View.VISIBLE else View.GONE
                onEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }
        val watermark = binding.watermark
        animateWatermark(watermark, listener)
    }

    /**
     * New Relic is started before its logger is added. dialogHelper and binding must be set here
     * because onResume and the state handlers use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.startNewRelic(this, splashViewModel.newRelicId())
        GlobalLogger.addLogger(NewRelicLogger())

        coreViewModel.initialize()
        binding = SplashPageBinding.inflate(LayoutInflater.from(this)).also { setContentView(it.root) }
        val watermark = binding.watermark
        // Tints the watermark image by multiplying it with watermarkColor.
        watermark.setColorFilter(
            ContextCompat.getColor(this, R.color.watermarkColor),
            PorterDuff.Mode.MULTIPLY
        )
        dialogHelper = DialogHelper(this)

        // Check if we should handle any notification specific intents
        intent.extras?.let { extras ->
            splashViewModel.handleExtras(extras)

            // These fields are read only later, in handleStateNavigation once the state is Ready,
            // and message is also read in onResume for analytics.
            message = extras.getString("com.weldaza.fma.messaging.EXTRA_MESSAGE")

            visit = extras.getParcelable("AlarmReceiver.EXTRA_VISIT_CHECK_IN")

            startAction = extras.getString("StartAction")
            if ("visitReview" == startAction) {
                reviewEvent = BodySerializer.deserialize(
                    extras.getString("ReviewEvent"),
                    ReviewEvent::class.java
                )
            }
        }
    }

    /**
     * Runs on every resume. Repeated calls are harmless for observing because of the isObserving
     * guard, but the Play Services check and its dialog run again each time.
     */
    override fun onResume() {
        super.onResume()

        if (message != null) {
            // Log that we were launched from a notification
            AnalyticsManager.getInstance().trackEvent("LaunchedFromNotification")
        }

        // Activity has resumed now check/register for push notifications
        requestNotificationPermission()
    }

    /**
     * Ignores which dialog and button triggered it and just finishes the activity.
     */
    private fun createFinishListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ -> finish() }
    }

    /**
     * Only the positive button does something, opening the store. Unlike showLocationPrompt, no
     * button here asks for initialization again.
     */
    private fun showStoreDialog() {
        dialogHelper.showAppVersionDeprecatedDialog { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss()
                openPlayStore()
            }
        }
    }

    /**
     * Passes a don't-show-again preference key to DialogHelper. The callback starts observing, so
     * the app can continue without Play Services.
     */
    private fun showPlayServicesError(messageId: Int) {
        dialogHelper.showDialogUnlessDismissed(
            R.string.sorry, messageId, "SplashActivity.DONT_SHOW_AGAIN_PREF"
        ) {
            startObserving()
        }
    }

    companion object
}
