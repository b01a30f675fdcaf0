package mapping

import android.content.Context
import com.weldaza.horizonfitnesscenter.R
import app.convert.toBarcodeFormat
import menu.MenuItem
import app.presentation.DashboardState

fun DashboardState.toMenuItem(context: Context) = when (this) {
    DashboardState.LoadingState -> MenuItem.SpacerItem
    is DashboardState.BarcodeState -> MenuItem.BarcodeItem(
        checkInId = checkInId,
        barcodeFormat = code.toBarcodeFormat(),
        textToEncode = locationName.orEmpty()
    )
    is DashboardState.WhatsHotState -> MenuItem.WhatsHotItem(
        label = promosGroup.name,
        promoGroup = promosGroup
    )
    DashboardState.EmptyState -> MenuItem.BuyItem(
        label = context.getString(R.string.navigation_tab_buy)
    )
    DashboardState.ErrorState -> MenuItem.PerkvilleItem(
        label = context.getString(R.string.menu_perkville)
    )
    DashboardState.OfflineState -> MenuItem.ReviewsItem(
        label = context.getString(R.string.menu_reviews)
    )
    DashboardState.RetryState -> MenuItem.LocationInfoItem(
        label = context.getString(R.string.location_info)
    )
    DashboardState.SkeletonState -> MenuItem.NotificationsItem(
        label = context.getString(R.string.menu_notifications)
    )
    DashboardState.SuccessState -> MenuItem.SettingsItem(
        label = context.getString(R.string.menu_settings)
    )
    DashboardState.ClosedState -> MenuItem.SignOutItem(
        label = context.getString(R.string.sign_out)
    )
}
