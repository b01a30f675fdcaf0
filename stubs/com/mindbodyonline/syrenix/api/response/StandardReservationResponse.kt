// Stand-in for Mindbody's SyreNix (pick-a-spot) API response model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.response

import com.squareup.moshi.JsonClass
import com.mindbodyonline.syrenix.api.model.Reservation

@JsonClass(generateAdapter = true)
data class StandardReservationResponse(val data: Reservation) {
    fun a(): Reservation = data
}
