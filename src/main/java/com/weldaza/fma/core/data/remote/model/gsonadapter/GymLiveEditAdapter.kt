/*
 * Gson type adapter for GymLiveEdit that decodes JSON objects and turns any other token into null
 * instead of failing. A private default Gson instance does the actual reading and writing of the
 * object's fields.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.weldaza.fma.core.data.remote.model.GymLiveEdit
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GymLiveEditAdapter : TypeAdapter<GymLiveEdit>() {
    private val gson = Gson()

    /**
     * A null reader yields null. For any non-object token, such as a string, array or JSON null,
     * skipValue consumes that token so the reader stays positioned for the next value, and null is
     * returned.
     */
    override fun read(input: JsonReader?): GymLiveEdit? {
        return input?.let {
            when (it.peek()) {
                JsonToken.BEGIN_OBJECT -> if (gson !is Gson) gson.fromJson(
                    it,
                    GymLiveEdit::class.java
                ) else GsonInstrumentation.fromJson(
                    gson as com.google.gson.Gson,
                    it,
                    GymLiveEdit::class.java
                )
                else -> {
                    it.skipValue()
                    null
                }
            }
        }
    }

    /**
     * The inner Gson renders value as JSON text, and jsonValue writes that text raw. A null output
     * is ignored.
     */
    override fun write(output: JsonWriter?, value: GymLiveEdit?) {
        output?.jsonValue(if (gson !is Gson) gson.toJson(value) else GsonInstrumentation.toJson(gson as com.google.gson.Gson, value))
    }
}
