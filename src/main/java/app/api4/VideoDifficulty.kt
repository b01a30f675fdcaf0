/*
 * Gson model of a video difficulty level, holding a nullable id and name.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoDifficulty(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
