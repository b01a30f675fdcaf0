// Stand-in for Mindbody's remote user profile model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

/** The Mindbody account profile returned by "rest/user/{identityUserId}". */
class RemoteConnectUserProfile {
    var id: Long = 0
    var username: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var gender: String? = null
    var country: String? = null
    var isMarketingOptIn: Boolean? = null
    var mobilePhone: String? = null
    var profileImageUrl: String? = null
    var corporationNames: List<String>? = null
    var birthday: String? = null
}
