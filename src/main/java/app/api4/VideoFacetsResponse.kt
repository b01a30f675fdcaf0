/*
 * Gson response wrapper whose JSON key "facetedVideoLibraries" fills facets, each a category with
 * its library.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class VideoFacetsResponse(
    @SerializedName("facetedVideoLibraries") val facets: List<VideoFacet>?,
    @SerializedName("responseDetails") val responseDetails: ResponseDetails?
)
