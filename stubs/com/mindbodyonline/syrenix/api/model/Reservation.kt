// Stand-in for Mindbody's SyreNix (pick-a-spot) API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.model

data class Reservation(
    val id: String,
    val classExternalId: String,
    val classId: String,
    val clientId: String,
    val visitId: String?,
    val spot: Spot,
    val isConfirmed: Boolean,
    val expirationTime: String?,
) {
    fun a(): String = classExternalId

    fun b(): String = classId

    fun e(): String = clientId

    fun g(): String? = visitId
}
