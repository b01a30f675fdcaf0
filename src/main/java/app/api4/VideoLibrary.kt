/*
 * Gson model of a video list together with the total and offset values sent with it.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoLibrary(
    @SerializedName("videoList") val videoList: List<Video>?,
    @SerializedName("total") val total: Int?,
    @SerializedName("offset") val offset: Int?
)
