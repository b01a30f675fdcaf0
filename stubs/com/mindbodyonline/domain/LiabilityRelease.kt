// Stand-in for Mindbody's liability release model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

/** The studio's liability waiver and whether signing it is required in consumer mode. */
class LiabilityRelease {
    var isRequireInConsumerMode: Boolean = false
    var text: String? = null
}
