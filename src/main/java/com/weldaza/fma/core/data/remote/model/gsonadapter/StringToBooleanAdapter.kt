package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A [TypeAdapter] for converting some special String values to a Boolean.
 * Examples "127", "511", "1" to TRUE
 * Examples "0", "-1" to FALSE
 */
class StringToBooleanAdapter : TypeAdapter<Boolean?>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value)
    }

    override fun read(input: JsonReader): Boolean? {
        return when (input.peek()) {
            JsonToken.STRING -> {
                val boolString = input.nextString()
                try {
                    boolString.toInt() > 0
                } catch (e: NumberFormatException) {
                    boolString.toBoolean()
                }
            }
            JsonToken.NUMBER -> {
                input.nextInt() > 0   // numbers are > 0 for true, <= 0 for false
            }
            JsonToken.BOOLEAN -> {
                input.nextBoolean()
            }
            else -> false
        }
    }
}
