/*
 * Sealed set of menu entries that all expose a title; most take it from a label, while the barcode
 * and spacer entries derive it differently.
 */
package app.menu

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.google.zxing.BarcodeFormat
import app.model3.WapPromoGroupEntity

sealed class MenuItem2(val title: String) {

    /**
     * The text to encode is passed up as the title, so a barcode item's title is its encoded text.
     */
    data class BarcodeItem(
        val checkInId: SubscriberClientCheckInId,
        val format: BarcodeFormat,
        private val textToEncode: String
    ) : MenuItem2(textToEncode)

    /**
     * Its title is an empty string.
     */
    object SpacerItem : MenuItem2("")

    /**
     * Pairs a label title with a promo group.
     */
    data class WhatsHotItem(
        private val label: String,
        val promosGroup: WapPromoGroupEntity
    ) : MenuItem2(label)

    data class BuyItem(private val label: String) : MenuItem2(label)
    data class PerkvilleItem(private val label: String) : MenuItem2(label)
    data class ReviewsItem(private val label: String) : MenuItem2(label)
    data class LocationInfoItem(private val label: String) : MenuItem2(label)
    data class NotificationsItem(private val label: String) : MenuItem2(label)
    data class SettingsItem(private val label: String) : MenuItem2(label)
    data class SignOutItem(private val label: String) : MenuItem2(label)
}
