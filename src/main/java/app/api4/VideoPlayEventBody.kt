/*
 * Gson request body reporting a video play event; all four fields are required non-null values.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoPlayEventBody(
    @SerializedName("when") val _when: String,
    @SerializedName("videoId") val videoId: String,
    @SerializedName("videoPositionInSeconds") val videoPositionInSeconds: Int,
    @SerializedName("playEventType") val playEventType: String
)
