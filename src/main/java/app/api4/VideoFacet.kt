/*
 * Gson model pairing a category id, read from the JSON key "category", with its video library.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoFacet(
    @SerializedName("category") val categoryId: String?,
    @SerializedName("library") val library: VideoLibrary?
)
