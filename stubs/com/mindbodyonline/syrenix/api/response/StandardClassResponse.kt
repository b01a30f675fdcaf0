// Stand-in for Mindbody's SyreNix (pick-a-spot) API response model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.response

import com.squareup.moshi.JsonClass
import com.mindbodyonline.syrenix.api.model.Class

@JsonClass(generateAdapter = true)
data class StandardClassResponse(val data: Class) {
    fun a(): Class = data
}
