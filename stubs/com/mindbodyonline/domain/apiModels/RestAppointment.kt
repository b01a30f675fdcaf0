// Stand-in for Mindbody's REST appointment model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain.apiModels

import com.mindbodyonline.domain.TimeRange

/** A booked or requested appointment as returned by the booking endpoint. */
class RestAppointment {
    var id: Long = 0
    var programId: Int? = null
    var appointmentTypeId: Int? = null
    var staffId: Long? = null
    var clientId: String? = null
    var timeRange: TimeRange? = null
    var locationId: Int? = null
}
