/*
 * Holds one video record as Gson maps it from JSON, with each property bound to the key named in
 * its SerializedName annotation.
 */
package app.api4

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null rather than failing the parse.
 */
data class Video(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("createDate")
        var createDate: Date? = null,
        @SerializedName("lastModified")
        var lastModified: Date? = null,
        @SerializedName("userSuppliedMetaData")
        var userSuppliedMetaData: UserSuppliedMetadata? = null,
        @SerializedName("pipelineGeneratedMetaData")
        var pipelineGeneratedMetaData: PipelineGeneratedMetadata? = null,
        @SerializedName("sourceMediaInfo")
        var sourceMediaInfo: SourceMediaInfo? = null,
        @SerializedName("favorites")
        var favorites: Int? = null
)
