// Stand-in for Mindbody's class visit model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import java.io.Serializable

/** A client's visit (booking) of a class. */
class Visit : Serializable {
    var id: Int = 0
    var siteVisitId: Int = 0
    var signedIn: Boolean? = null
    var className: String? = null
    var startTimeString: String? = null
    var endTimeString: String? = null
}
