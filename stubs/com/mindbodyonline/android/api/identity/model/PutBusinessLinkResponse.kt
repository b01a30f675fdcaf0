// Stand-in for Mindbody's identity API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.identity.model

data class PutBusinessLinkResponse(
    val identityUserId: String? = null,
    val subscriberClientId: String? = null,
    val businessLinkId: String? = null
)
