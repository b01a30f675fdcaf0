/*
 * Holds shared EventValue feature names for booking and account flows. trackCartAttributes puts
 * cartCheckout on every cart event.
 */
package app.analytics

import app.analytics2.EventValue

object BookingFlowNames {

    val classBooking = EventValue("class-booking")
    val cartCheckout = EventValue("cart-checkout")
    val appointmentBooking = EventValue("appointment-booking")
    val login = EventValue("login")
    val thirdPartyLogin = EventValue("third-party-login")
    val clientProfile = EventValue("client-profile")
    val changeLocation = EventValue("change-location")

}
