// Stand-in for Mindbody's review response model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import java.util.Date

/** The studio's response to a review. */
class ReviewResponse {
    var id: Long = 0
    var reviewId: Long = 0
    var responseText: String? = null
    var dateRespondedDate: Date? = null
    var isDeleted: Boolean = false
}
