/*
 * Gson model of a video category; each field is null when the JSON omits it.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoCategory(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?
)
