// Stand-in for Mindbody's Fitmetrix performance metrics v2 API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model.performancemetricsv2

class Metrics(
    private val details: Details,
    private val settings: Settings,
) {
    fun a(): Details = details

    fun b(): Settings = settings
}
