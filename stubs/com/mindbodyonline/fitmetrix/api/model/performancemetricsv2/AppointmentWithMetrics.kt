// Stand-in for Mindbody's Fitmetrix performance metrics v2 API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model.performancemetricsv2

class AppointmentWithMetrics(
    private val activityTypeId: Int?,
    private val activityTypeName: String?,
    private val appointmentId: Long?,
    private val lastModifiedDateTime: String?,
    private val startDateTime: String?,
    private val staffId: Long?,
    private val metrics: Metrics?,
    private val staffName: String?,
    private val endDateTime: String?,
    val isBooked: Boolean?,
    val name: String?,
    val externalId: String?,
) {
    fun a(): Int? = activityTypeId
    fun b(): String? = activityTypeName
    fun e(): Long? = appointmentId
    fun g(): String? = lastModifiedDateTime
    fun h(): String? = startDateTime
    fun i(): Long? = staffId
    fun j(): Metrics? = metrics
    fun k(): String? = staffName
    fun l(): String? = endDateTime
}
