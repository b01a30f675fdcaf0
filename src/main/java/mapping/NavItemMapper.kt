/*
 * Turns a DashboardState into the MenuItem2 entry shown for it. Barcode and promo states carry
 * their own data into the item. The other states map to a fixed item, and its label is read from
 * string resources through the given Context, which is used only for those labels.
 */
package mapping

import android.content.Context
import com.weldaza.horizonfitnesscenter.R
import app.convert.toBarcodeFormat
import app.menu.MenuItem2
import app.presentation.DashboardState

fun DashboardState.toMenuItem(context: Context) = when (this) {
    // Loading takes up space with a spacer item and needs no label or Context.
    DashboardState.LoadingState -> MenuItem2.SpacerItem
    is DashboardState.BarcodeState -> MenuItem2.BarcodeItem(
        checkInId = checkInId,
        format = code.toBarcodeFormat(),
        textToEncode = locationName.orEmpty()
    )
    is DashboardState.WhatsHotState -> MenuItem2.WhatsHotItem(
        label = promosGroup.name,
        promosGroup = promosGroup
    )
    // From here on, each state is an object with no data, so the item depends only on which state
    // it is and on the resource text.
    DashboardState.EmptyState -> MenuItem2.BuyItem(
        label = context.getString(R.string.navigation_tab_buy)
    )
    DashboardState.ErrorState -> MenuItem2.PerkvilleItem(
        label = context.getString(R.string.menu_perkville)
    )
    DashboardState.OfflineState -> MenuItem2.ReviewsItem(
        label = context.getString(R.string.menu_reviews)
    )
    DashboardState.RetryState -> MenuItem2.LocationInfoItem(
        label = context.getString(R.string.location_info)
    )
    DashboardState.SkeletonState -> MenuItem2.NotificationsItem(
        label = context.getString(R.string.menu_notifications)
    )
    DashboardState.SuccessState -> MenuItem2.SettingsItem(
        label = context.getString(R.string.menu_settings)
    )
    DashboardState.ClosedState -> MenuItem2.SignOutItem(
        label = context.getString(R.string.sign_out)
    )
}
