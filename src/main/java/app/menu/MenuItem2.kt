package app.menu

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.google.zxing.BarcodeFormat
import app.model3.WapPromoGroupEntity

sealed class MenuItem2(val title: String) {

    data class Barcode(
        val data: SubscriberClientCheckInId,
        val format: BarcodeFormat,
        private val subtitle: String
    ) : MenuItem2(subtitle)

    object SpacerItem : MenuItem2("")

    data class WhatsHotItem(
        private val name: String,
        val promosGroup: WapPromoGroupEntity
    ) : MenuItem2(name)

    data class Buy(private val name: String) : MenuItem2(name)
    data class Perkville(private val name: String) : MenuItem2(name)
    data class Reviews(private val name: String) : MenuItem2(name)
    data class LocationInfo(private val name: String) : MenuItem2(name)
    data class Notifications(private val name: String) : MenuItem2(name)
    data class Settings(private val name: String) : MenuItem2(name)
    data class SignOut(private val name: String) : MenuItem2(name)
}
