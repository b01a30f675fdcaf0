/*
 * Builds a SiteSetting from a JSON object with Name, Category, ValueType and Value fields, typing
 * the value according to ValueType. getTypeString reads ValueType, getTypedValue chooses the
 * conversion from it, and deserialize combines the result with the name and category. An unknown
 * type name or a failed conversion keeps the raw JSON text of Value. Input that is not an object
 * yields a setting that carries only that raw text.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.weldaza.fma.core.data.remote.model.SiteSetting
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class SiteSettingDeserializer : JsonDeserializer<SiteSetting<Any>> {

    /**
     * Returns null when ValueType is missing or is an object, an array or a JSON null, since none
     * of these is a primitive.
     */
    private fun getTypeString(jsonObject: JsonObject): String? {
        val valueTypeElement = jsonObject.get("ValueType")
        return if (valueTypeElement != null && valueTypeElement.isJsonPrimitive ) {
            valueTypeElement.asString
        } else {
            null
        }
    }

    /**
     * For example, ValueType Int32 with Value "5" gives IntValue(5), because asInt parses numeric
     * strings. Value "abc" throws in that case and is caught below. A missing Value gives a null
     * value in every branch.
     */
    private fun getTypedValue(jsonObject: JsonObject): TypedValue<out Any?> {
        val valueType = getTypeString(jsonObject)
        val valueElement = jsonObject.get("Value")
        return try {
            when (valueType) {
                "Int32" -> TypedValue.IntValue(valueElement ?.asInt)
                "Boolean" -> TypedValue.BooleanValue(valueElement ?.asBoolean)
                "String" -> TypedValue.StringValue(valueElement ?.asString)
                else -> TypedValue.UnknownValue(valueElement ?.toString())
            }
        } catch (e: Exception) {
            // The fallback keeps the JSON form, so a failed string "abc" becomes the quoted text
            // "\"abc\"".
            TypedValue.UnknownValue(valueElement ?.toString())
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SiteSetting<Any> {
        // Arrays, primitives and JSON null keep their JSON text as the value. A null json gives a
        // null value.
        return if(json?.isJsonObject == true) {
            val jsonObject = json.asJsonObject
            val typedValue = getTypedValue(jsonObject)
            // ValueType is read a second time here so the result records the declared type name
            // alongside the converted value.
            val valueType = getTypeString(jsonObject)
            val name = jsonObject.get("Name") ?.asString
            val category = jsonObject.get("Category") ?.asString
            SiteSetting(
                category = category,
                name = name,
                value = typedValue.value,
                valueType = valueType
            )
        } else {
            SiteSetting(
                category = null,
                name = null,
                value = json?.toString(),
                valueType = null
            )
        }
    }

    /**
     * Lets getTypedValue return one type for each conversion; deserialize reads only value from
     * it.
     */
    private sealed class TypedValue<T>(open val value: T) {
        data class StringValue(override val value: String?): TypedValue<String?>(value)
        data class BooleanValue(override val value: Boolean?): TypedValue<Boolean?>(value)
        data class IntValue(override val value: Int?): TypedValue<Int?>(value)
        data class UnknownValue(override val value: String?): TypedValue<String?>(value)
    }
}
