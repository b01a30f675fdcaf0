/*
 * Gson model of a source file reference and its duration in seconds as a nullable Long.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class SourceMediaInfo(
        @SerializedName("srcFile")
        var srcFile: String? = null,
        @SerializedName("durationInSeconds")
        var durationInSeconds: Long? = null
)
