/*
 * Decodes JSON from a String or an okio BufferedSource into a requested type, using the injected
 * Gson instance through GsonInstrumentation.fromJson. The overloads that take a KClass pass its
 * Java class. The overloads that take a reflect Type let callers name generic targets. Any
 * exception raised while decoding is rethrown as JsonParser.JsonParsingError with the original as
 * its cause, so callers handle a single IOException subtype. The source overloads read through a
 * character Reader and close the source afterwards, whether parsing succeeded or failed.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.BufferedSource

@Instrumented
data class GsonParser(
    private val gson: Gson
) : JsonParser {
    /**
     * Gson needs a Java Class to pick the target type, so the KClass is unwrapped before decoding.
     */
    override fun <T : Any> parse(json: String, type: KClass<T>): T =
        try {
            val javaType = type.java
            if (gson !is Gson) gson.fromJson<T>(
                json,
                javaType
            ) else com.newrelic.agent.android.instrumentation.GsonInstrumentation.fromJson<T>(
                gson as com.google.gson.Gson,
                json,
                javaType
            );
        } catch (e: Exception) {
            // Gson's runtime exceptions are wrapped here too, so JsonParsingError is the only
            // failure callers see.
            throw JsonParser.JsonParsingError(cause = e)
        }

    /**
     * A reflect Type keeps type arguments, such as a list's element type, which a KClass loses to
     * erasure.
     */
    override fun <T : Any> parse(json: String, type: Type): T =
        try {
            if (gson !is Gson) gson.fromJson<T>(json, type) else GsonInstrumentation.fromJson<T>(
                gson as com.google.gson.Gson,
                json,
                type
            );
        } catch (e: Exception) {
            throw JsonParser.JsonParsingError(cause = e)
        }

    override fun <T : Any> parse(json: BufferedSource, type: KClass<T>): T =
        try {
            // BufferedSource to Reader
            val reader = json.asResponseBody().charStream()
            // The Reader comes from wrapping the source as a response body with no content type,
            // so charStream decodes the bytes as UTF-8 unless a byte order mark says otherwise.
            val javaType = type.java
            if (gson !is Gson) gson.fromJson<T>(
                reader,
                javaType
            ) else com.newrelic.agent.android.instrumentation.GsonInstrumentation.fromJson<T>(
                gson as com.google.gson.Gson,
                reader,
                javaType
            );
        } catch (e: Exception) {
            throw JsonParser.JsonParsingError(cause = e)
        } finally {
            // The source is closed in both the success and the failure case, so callers must not
            // read from it after this returns.
            json.close()
        }

    override fun <T : Any> parse(json: BufferedSource, type: Type): T =
        try {
            // BufferedSource to Reader
            val reader = json.asResponseBody().charStream()
            if (gson !is Gson) gson.fromJson<T>(reader, type) else GsonInstrumentation.fromJson<T>(
                gson as com.google.gson.Gson,
                reader,
                type
            );
        } catch (e: Exception) {
            throw JsonParser.JsonParsingError(cause = e)
        } finally {
            json.close()
        }


}
