// Stand-in for Mindbody's SyreNix (pick-a-spot) API request model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.request

import com.squareup.moshi.JsonClass
import com.mindbodyonline.syrenix.api.model.ClientType

@JsonClass(generateAdapter = true)
data class UpsertReservationRequest(
    val siteId: String,
    val locationId: String,
    val spotNumber: Int,
    val clientType: ClientType,
    val classId: String,
    val visitId: String,
    val clientId: String,
)
