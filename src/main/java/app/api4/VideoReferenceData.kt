/*
 * Gson model of lookup lists for videos: categories, difficulties and visibilities.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoReferenceData(
    @SerializedName("categories") val categories: List<VideoCategory>?,
    @SerializedName("difficulties") val difficulties: List<VideoDifficulty>?,
    @SerializedName("visibilities") val visibilities: List<Any?>?
)
