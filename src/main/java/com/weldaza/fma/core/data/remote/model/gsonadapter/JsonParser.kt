/*
 * Declares decoding of JSON text or an okio BufferedSource into a target given as a KClass or a
 * reflect Type, with JsonParsingError as the shared failure type.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okio.BufferedSource

interface JsonParser {
    fun <T : Any> parse(json: String, type: KClass<T>): T

    fun <T : Any> parse(json: String, type: Type): T

    fun <T : Any> parse(json: BufferedSource, type: KClass<T>): T

    fun <T : Any> parse(json: BufferedSource, type: Type): T

    /**
     * Extending IOException lets decoding failures go through I/O error handling, and JvmOverloads
     * gives Java callers constructors that omit either argument.
     */
    data class JsonParsingError @JvmOverloads constructor(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : IOException(message, cause)
}
