/*
 * Gson model of a category with an optional id and name, each readable from a capitalized or a
 * camel-case JSON key.
 */
package com.weldaza.fma.core.data.remote.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Category(
    @SerializedName(value = "Id", alternate = ["id"])
    val id: Int? = null,
    @SerializedName(alternate = ["name"], value = "Name")
    val name: String? = null,
)
