/*
 * Gson model of media output metadata: MP4 and thumbnail URL lists, HLS and DASH URLs, input
 * rotation, and source and frame-capture sizes. Every field is nullable and starts as null.
 */
package app.api4

import com.google.gson.annotations.SerializedName

/**
 * thumbnailUrl holds a list, not one URL, and maps to the JSON key spelled thumbNailUrl.
 */
data class PipelineGeneratedMetadata(
        @SerializedName("mp4Urls")
        var mp4Urls: List<String>? = null,
        @SerializedName("hlsUrl")
        var hlsUrl: String? = null,
        @SerializedName("dashUrl")
        var dashUrl: String? = null,
        @SerializedName("thumbNailUrl")
        var thumbnailUrl: List<String>? = null,
        @SerializedName("inputRotate")
        var inputRotate: String? = null,
        @SerializedName("srcWidth")
        var srcWidth: Int? = null,
        @SerializedName("srcHeight")
        var srcHeight: Int? = null,
        @SerializedName("frameCaptureWidth")
        var frameCaptureWidth: Int? = null,
        @SerializedName("frameCaptureHeight")
        var frameCaptureHeight: Int? = null
)
