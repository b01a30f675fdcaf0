// Stand-in for Mindbody's SyreNix (pick-a-spot) API response model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.response

import com.mindbodyonline.syrenix.api.model.Reservation

data class GetReservationsResponse(val reservations: List<Reservation>) {
    fun a(): List<Reservation> = reservations
}
