// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.deserializer

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.mindbodyonline.android.api.sales.model.pos.ODataFilters
import com.mindbodyonline.android.api.sales.model.pos.odata.FilterGrouping
import com.mindbodyonline.android.api.sales.model.pos.odata.FilterPair
import java.math.BigDecimal

/**
 * Writes and reads the two kinds of OData filter segments:
 * a pair as {"field", "type", "value"} and a grouping as {"operator", "segments": [...]}.
 */
class FilterSegmentTypeAdapter : TypeAdapter<ODataFilters.FilterSegment>() {

    override fun write(out: JsonWriter, value: ODataFilters.FilterSegment?) {
        when (value) {
            is FilterPair -> {
                out.beginObject()
                out.name("field").value(value.field)
                out.name("type").value(value.type?.name)
                out.name("value")
                writeValue(out, value.value)
                out.endObject()
            }
            is FilterGrouping -> {
                out.beginObject()
                out.name("operator").value(value.operator?.name)
                out.name("segments").beginArray()
                value.segments.forEach { write(out, it) }
                out.endArray()
                out.endObject()
            }
            else -> out.nullValue()
        }
    }

    override fun read(reader: JsonReader): ODataFilters.FilterSegment? = fromJson(JsonParser.parseReader(reader))

    private fun writeValue(out: JsonWriter, value: Any?) {
        when (value) {
            null -> out.nullValue()
            is Boolean -> out.value(value)
            is Number -> out.value(value)
            is Enum<*> -> out.value(value.name)
            else -> out.value(value.toString())
        }
    }

    private fun fromJson(json: JsonElement?): ODataFilters.FilterSegment? {
        if (json == null || !json.isJsonObject) return null
        val obj = json.asJsonObject
        return if (obj.has("segments")) {
            val grouping = FilterGrouping(enumOrNull<ODataFilters.Operator>(obj.get("operator")))
            obj.getAsJsonArray("segments").forEach { element -> fromJson(element)?.let { grouping.add(it) } }
            grouping
        } else {
            FilterPair(
                obj.get("field")?.takeUnless { it.isJsonNull }?.asString,
                enumOrNull<ODataFilters.FilterType>(obj.get("type")),
                valueFromJson(obj.get("value"))
            )
        }
    }

    private inline fun <reified E : Enum<E>> enumOrNull(json: JsonElement?): E? {
        if (json == null || json.isJsonNull) return null
        return enumValues<E>().firstOrNull { it.name.equals(json.asString, ignoreCase = true) }
    }

    private fun valueFromJson(json: JsonElement?): Any? {
        if (json == null || !json.isJsonPrimitive) return null
        val primitive = json.asJsonPrimitive
        return when {
            primitive.isBoolean -> primitive.asBoolean
            primitive.isNumber -> {
                val number = BigDecimal(primitive.asString)
                when {
                    number.scale() > 0 -> number
                    number.toBigInteger().bitLength() < 32 -> number.toInt()
                    number.toBigInteger().bitLength() < 64 -> number.toLong()
                    else -> number
                }
            }
            else -> primitive.asString
        }
    }
}
