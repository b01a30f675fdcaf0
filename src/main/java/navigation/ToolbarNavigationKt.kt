/*
 * Extension functions that connect an AppCompat Toolbar to a NavController and set its navigation
 * icon. The icon helpers all pass through setNavigationIconWithTint, which loads, mirrors and
 * tints the drawable and then attaches the click listener.
 */
@file:JvmName("ToolbarNavigationKt")

package navigation

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.theme2.getThemeColor
import com.weldaza.horizonfitnesscenter.R

// Every graph's start destination counts as top level; the navigate-up fallback does nothing.
fun Toolbar.setupWithNavController(navController: NavController) {
    // With no openable layout there is no drawer icon, and a fallback that returns false leaves
    // up-navigation unhandled.
    val appBarConfig = AppBarConfiguration.Builder(navController.topLevelDestinationIds())
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()
    // Because it takes a configuration, this call resolves to the library overload and not to this
    // function.
    setupWithNavController(navController, appBarConfig)
}

fun Toolbar.setNavigationIconWithTint(
        @DrawableRes icon: Int, clickListener: View.OnClickListener?): Toolbar {
    // A missing resource gives null, which clears the icon.
    navigationIcon = ContextCompat.getDrawable(context, icon)?.let {
        DrawableCompat.setAutoMirrored(it, true)
        // SRC_ATOP recolours only the opaque pixels, using the theme attribute's colour.
        it.setColorFilter(context.getThemeColor(R.attr.brandContrastingColor), PorterDuff.Mode.SRC_ATOP)
        it
    }
    setNavigationOnClickListener(clickListener)
    return this
}

fun Toolbar.setBackNavigation(clickListener: View.OnClickListener) =
        setNavigationIconWithTint(R.drawable.ic_arrow_back_white_24dp, clickListener)

fun Toolbar.setCloseNavigation(clickListener: View.OnClickListener?) =
        setNavigationIconWithTint(R.drawable.ic_close_white_24dp, clickListener)

/**
 * The lambda is wrapped in a listener and gets the close icon, not the back arrow.
 */
fun Toolbar.setNavigationClickListener(func: (view: View) -> Unit) =
        setCloseNavigation(View.OnClickListener(func))
