/*
 * Gson response wrapper holding one video library plus the response details.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoListResponse(
    @SerializedName("library") val library: VideoLibrary?,
    @SerializedName("responseDetails") val responseDetails: ResponseDetails?
)
