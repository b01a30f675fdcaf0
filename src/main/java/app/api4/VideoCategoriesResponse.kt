/*
 * Carries a category response parsed from JSON: the aggregate category entries plus response
 * details, each null when its key is absent.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoCategoriesResponse(
        @SerializedName("aggregateVideoCategoryData")
        var aggregateVideoCategoryData: List<AggregateVideoCategory>? = null,
        @SerializedName("responseDetails")
        var responseDetails: ResponseDetails? = null
)
