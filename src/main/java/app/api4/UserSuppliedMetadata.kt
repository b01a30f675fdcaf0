/*
 * Gson model of editable video metadata: video, category, difficulty and visibility identifiers,
 * plus title, description, instructor and chosen thumbnail. All fields are mutable and null by
 * default.
 */
package app.api4

import com.google.gson.annotations.SerializedName

/**
 * selectedThumbnailUrl is read and written under the JSON key selectedThumbnail, not its Kotlin
 * name.
 */
data class UserSuppliedMetadata(
        @SerializedName("videoId")
        var videoId: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("categoryId")
        var categoryId: String? = null,
        @SerializedName("difficultyId")
        var difficultyId: String? = null,
        @SerializedName("instructor")
        var instructor: String? = null,
        @SerializedName("visibilityId")
        var visibilityId: String? = null,
        @SerializedName("selectedThumbnail")
        var selectedThumbnailUrl: String? = null
)
