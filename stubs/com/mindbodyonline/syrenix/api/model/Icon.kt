// Stand-in for Mindbody's SyreNix (pick-a-spot) API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.model

data class Icon(
    val id: String,
    val description: String?,
    val category: IconCategoryType,
    val assetUrl: String,
) {
    fun b(): String = id

    fun f(): String = assetUrl
}
