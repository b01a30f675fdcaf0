// Stand-in for Mindbody's identity API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.identity.model

data class RelatedUser(
    val id: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val role: String? = null
)
