/*
 * Gson response wrapper for a single video and its response details.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoResponse(
    @SerializedName("video") val video: Video?,
    @SerializedName("responseDetails") val responseDetails: ResponseDetails?
)
