// Stand-in for Mindbody's Connect API enrollment schedule model (not served by any registry), written from this app's callers.
package com.mindbodyonline.connect.api.model

class Schedule(
    val name: String?,
    val startDateTime: String?,
    val endDateTime: String?,
)
