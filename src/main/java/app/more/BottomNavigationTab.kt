package app.more

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.weldaza.horizonfitnesscenter.R

/** The tabs displayed in the bottom navigation bar. */
sealed class BottomNavigationTab(
    /** The id corresponding to the navigation item in the menu and NavController graphs. */
    @IdRes val navId: Int,
    /** The string resource Id corresponding to the name of the tab. */
    @StringRes val titleRes: Int,
    /** The drawable resource Id corresponding to the icon for the tab. */
    @DrawableRes val iconRes: Int
) {
    object HomeTab : BottomNavigationTab(
        R.id.home_nav,
        R.string.navigation_tab_home,
        R.drawable.ic_bottom_nav_home
    )

    object VideoTab : BottomNavigationTab(
        R.id.video_nav,
        R.string.navigation_tab_video,
        R.drawable.ic_bottom_nav_video
    )

    object BuyTab : BottomNavigationTab(
        R.id.buy_nav,
        R.string.navigation_tab_buy,
        R.drawable.ic_bottom_nav_buy
    )

    object BookTab : BottomNavigationTab(
        R.id.book_nav,
        R.string.navigation_tab_book,
        R.drawable.ic_bottom_nav_book
    )

    object ProfileTab : BottomNavigationTab(
        R.id.profile_nav,
        R.string.navigation_tab_profile,
        R.drawable.ic_bottom_nav_profile
    )

    object MoreTab : BottomNavigationTab(
        R.id.more_nav,
        R.string.navigation_tab_more,
        R.drawable.ic_bottom_nav_more
    )
}
