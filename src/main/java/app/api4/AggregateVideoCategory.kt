/*
 * Gson model pairing the JSON "category" value with its count; both may be null.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class AggregateVideoCategory(
        @SerializedName("category")
        var categoryId: String? = null,
        @SerializedName("count")
        var count: Int? = null
)
