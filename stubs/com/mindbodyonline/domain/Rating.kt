// Stand-in for Mindbody's class/appointment review model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import java.util.Date

/** A client's review of a visit, with the studio's optional response. */
class Rating {
    var id: Long = 0
    var rating: Int = 0
    var reviewTypeId: Int = 0
    var reviewText: String? = null
    var reviewResponse: ReviewResponse? = null
    lateinit var createdDate: Date
    var upVotes: Int = 0
    var downVotes: Int = 0
    var siteId: Int = 0
    var locationId: Int = 0
    var masterLocationId: Long = 0
    var staffId: Long = 0
    var staffName: String? = null
    var userId: Long = 0
    var userFirstName: String? = null
    var userLastName: String? = null
    var userImageUrl: String? = null
    var visitId: Long = 0
    var visitName: String? = null
}
