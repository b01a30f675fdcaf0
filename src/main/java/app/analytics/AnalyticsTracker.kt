/*
 * Builds analytics events and hands each one to GlobalLogger. The String-taking functions wrap
 * their raw arguments in the analytics value types and forward to the typed functions, which call
 * EventFactory with a fixed LogCategory. Cart tracking flattens a Cart into string attributes,
 * writing an empty string for any missing value. The JvmName annotation makes Java callers see
 * these top-level functions on a class named AnalyticsTracker.
 */
@file:JvmName("AnalyticsTracker")

package app.analytics

import com.mindbodyonline.android.api.sales.model.pos.cart.Cart
import app.util.PairFactory
import app.analytics2.ActionValue
import app.analytics2.AttributeKey
import app.analytics2.BreadcrumbName
import app.analytics2.EventFactory
import app.analytics2.EventValue
import app.analytics2.FeatureValue
import app.analytics2.LogCategory
import app.analytics2.StatusSanitizer
import logging.GlobalLogger
import java.util.Locale

/**
 * Always logs under the FEATURE category and the cartCheckout feature with an empty action. All
 * nine attribute keys are always present because a null cart or null nested field falls back to
 * "". For example, a cart with 3 items and an empty payments list gives ITEMS "3", PAYMENTS "0"
 * and PAYMENT_METHOD "".
 */
fun trackCartAttributes(name: BreadcrumbName, region: FeatureValue?, status: StatusSanitizer, clientId: Int?, cart: Cart?, studioLocale: Locale?) {
    GlobalLogger.log(
        EventFactory.create(
            name,
            LogCategory.FEATURE,
            region,
            BookingFlowNames.cartCheckout,
            ActionValue(""),
            status,
            mutableListOf<Pair<AttributeKey, String>>().apply {
                add(PairFactory.create(AttributeKey.CART_ID, cart?.id ?: ""))
                add(PairFactory.create(AttributeKey.STAFF_ID, cart?.salesRep?.user?.id?.toString() ?: ""))
                add(PairFactory.create(AttributeKey.CLIENT_ID, clientId?.toString() ?: ""))
                add(PairFactory.create(AttributeKey.LOCATION_ID, cart?.location?.locationId?.toString() ?: ""))
                add(PairFactory.create(AttributeKey.COUNTRY, studioLocale?.country ?: ""))
                add(PairFactory.create(AttributeKey.ITEMS, cart?.items?.size?.toString() ?: ""))
                add(PairFactory.create(AttributeKey.PAYMENTS, cart?.payments?.size?.toString() ?: ""))
                // Only the first payment's method type is recorded, even when the cart has several
                // payments.
                add(PairFactory.create(AttributeKey.PAYMENT_METHOD, cart?.payments?.firstOrNull()?.paymentMethod?.type ?: ""))
                add(PairFactory.create(AttributeKey.CART_TOTAL, cart?.cartTotal?.toString() ?: ""))
            }.toMap()
        )
    )
}

/**
 * A null region stays null rather than being wrapped in a FeatureValue.
 */
fun trackCart(name: String, region: String?, status: String, clientId: Int?, cart: Cart?, studioLocale: Locale?) =
    trackCartAttributes(BreadcrumbName(name), region?.let { FeatureValue(it) }, StatusSanitizer(status), clientId, cart, studioLocale)

fun trackEvent(name: BreadcrumbName, region: FeatureValue?, feature: EventValue, action: ActionValue, status: StatusSanitizer, additionalAttributes: Map<AttributeKey, Any> = mapOf()) {
    GlobalLogger.log(
        EventFactory.create(
            name = name,
            category = LogCategory.FEATURE,
            region = region,
            feature = feature,
            action = action,
            status = status,
            additionalAttributes = additionalAttributes
        )
    )
}

/**
 * Each string is wrapped in its value type, so callers without analytics2 types can still log
 * feature events.
 */
fun trackFeatureEvent(name: String, region: String?, feature: String, action: String, status: String, additionalAttributes: Map<AttributeKey, Any> = mapOf()) = trackEvent(
        BreadcrumbName(name),
        region?.let { FeatureValue(it) },
        EventValue(feature),
        ActionValue(action),
        StatusSanitizer(status),
        additionalAttributes
)

/**
 * Sends no extra attributes, so the default empty map is used.
 */
fun trackSimpleEvent(name: String, region: String?, feature: String, action: String, status: String) =
        trackFeatureEvent(name, region, feature, action, status)

/**
 * The name and screen come from the ScreenView, and the event is logged under SCREEN_VIEW instead
 * of FEATURE.
 */
fun trackScreenView(screenView: ScreenView, region: FeatureValue?, additionalAttributes: Map<AttributeKey, Any> = mapOf()) {
    GlobalLogger.log(
        EventFactory.createScreenView(
            name = screenView.name,
            category = LogCategory.SCREEN_VIEW,
            region = region,
            screen = screenView.screen,
            additionalAttributes = additionalAttributes
        )
    )
}
