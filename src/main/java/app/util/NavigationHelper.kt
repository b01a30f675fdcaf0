/*
 * Starts or builds intents for the app's screens. startBottomNavigationActivity first fetches the
 * global settings in a background coroutine, then opens BottomNavigationActivity with a flag
 * derived from them. openInitLocation and openSplash start their activities right away, and the
 * create functions only return intents for callers to start.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import app.autocomplete.ApiResult
import app.autocomplete.composeResult
import com.weldaza.fma.feature.buy.BuyActivity
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.views.BrowserActivity
import com.weldaza.fma.views.InitLocationActivity
import feature.location.interactor.GetWapGlobalSettings
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import app.model3.WapGlobalSettingsEntity

@StabilityInferred(parameters = 0)
object NavigationHelper {
    @JvmStatic
    fun startBottomNavigation(context: Context) {
        startBottomNavigationActivity(context)
    }

    /**
     * Starts the activity responsible for grouping all main views together with a bottom navigation bar
     * the grouped views can be disabled via [WapGlobalSettingsEntity.isHideHomeScreen]
     *
     * @param context what ever the context
     */
    @JvmStatic
    fun startBottomNavigationActivity(context: Context, extras: Bundle = Bundle()) {
        // Resolved lazily through Koin by the delegate, so lookup happens on first use inside the
        // coroutine.
        val getOwnerLocations: GetWapGlobalSettings by KoinJavaComponent.inject(GetWapGlobalSettings::class.java)
        GlobalScope.launch {
            // Each value the flow emits starts the activity; on a non-success result the extras go
            // out without home_enabled.
            getOwnerLocations().composeResult().collect {
                val intent = Intent()
                if (it is ApiResult.Success) {
                    // Inverted, so hideHomeScreen = true gives home_enabled = false.
                    extras.putBoolean("home_enabled", !it.value.hideHomeScreen)
                }
                intent.setClass(context, BottomNavigationActivity::class.java)
                // CLEAR_TASK with NEW_TASK replaces the current task so this activity becomes its
                // root, and NEW_TASK also lets a non-activity context start it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtras(extras)
                context.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun createBuyIntent(context: Context?, args: Bundle?): Intent {
        val intent = Intent(context, BuyActivity::class.java)
        // args must not be null, or this throws before any intent is returned.
        intent.putExtras(args!!)
        return intent
    }

    @JvmStatic
    fun createBrowserIntent(context: Context?, url: String?): Intent {
        val intent = Intent()
        intent.setClass(context!!, BrowserActivity::class.java)
        intent.putExtra("BrowserActivity.EXTRA_URL", url)
        return intent
    }

    @JvmStatic
    fun openSplash(context: Context) {
        launchActivity(context, SplashActivity::class.java)
    }

    fun openInitLocation(context: Context) {
        val intent = Intent()
        intent.setClass(context, InitLocationActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun launchActivity(context: Context, cls: Class<*>?) {
        val intent = Intent()
        // Set without flags, so the activity joins the caller's task; cls must not be null.
        intent.setClass(context, cls!!)
        context.startActivity(intent)
    }
}
