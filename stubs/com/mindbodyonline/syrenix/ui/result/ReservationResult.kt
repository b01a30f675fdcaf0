// Stand-in for Mindbody's SyreNix (pick-a-spot) UI result (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.ui.result

sealed class ReservationResult {
    data class Reserved(val reservationId: String, val spotId: String) : ReservationResult()

    object Full : ReservationResult()
}
