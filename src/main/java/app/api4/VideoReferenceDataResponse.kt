/*
 * Gson response wrapper carrying the video reference data and the response details.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoReferenceDataResponse(
    @SerializedName("data") val data: VideoReferenceData?,
    @SerializedName("responseDetails") val responseDetails: ResponseDetails?
)
