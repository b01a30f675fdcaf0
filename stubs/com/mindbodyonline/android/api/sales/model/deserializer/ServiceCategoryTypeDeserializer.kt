// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mindbodyonline.android.api.sales.model.enums.CServiceCategoryType
import java.lang.reflect.Type

/** Reads a service category type from its name, ignoring case; unknown names give null. */
class ServiceCategoryTypeDeserializer : JsonDeserializer<CServiceCategoryType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CServiceCategoryType? {
        if (json == null || !json.isJsonPrimitive) return null
        val name = json.asString.trim()
        return CServiceCategoryType.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
