package com.weldaza.fma.core.data.remote.model.retrofitadapter

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.model.BaseMindBodyResponse
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser
import app.xml.XmlElementFinder
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import java.io.Reader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.closeQuietly
import okio.internal.commonAsUtf8ToByteArray
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A [Converter] for handling the special type [RestApiResponse] using a given [Gson], [TypeAdapter], [TypeAdapter] for
 * [ResponseError], a [BaseMindBodyResponseParser], and the [expectedResponseType].
 *
 * The [ResponseBody.source] is peeked to determine what type of response this is:
 *  - If it is a JSON array, it is read as a success when [isCollection] is true, otherwise it is unexpected
 *  - If it is a JSON object, its first key determines whether it is a [ResponseError] or a success
 *  - If it is XML, it is handled by [readAsUpstreamXmlError]
 *  - Anything else is unexpected
 *
 * Technically, the workload of these converters is split into 2: object types and collection types.
 * - Object types are interchangeably referenced as a "non-collection" type or "single" type in JavaDoc and code
 * - Collection types a collectively referenced as an array or "collection", although this includes both arrays and
 * implementations of [Collection]
 *
 * @property isCollection True if [expectedResponseType] is a [Collection] or an array
 *
 * @param gson A gson instance for access to [TypeAdapter]s
 * @param typeAdapter The type adapter for the success data
 * @param errorTypeAdapter The base [TypeAdapter] for [RestApiResponse.ApiError]
 * @param xmlParser XML parser for XML responses
 * @param expectedResponseType The [Type] of the [ResponseBody] for deserialization
 */
class RestApiResponseTypeConverter<T : Any>(
    private val gson: Gson,
    private val typeAdapter: TypeAdapter<T>,
    private val errorTypeAdapter: TypeAdapter<ResponseError>,
    private val xmlParser: BaseMindBodyResponseParser<BaseMindBodyResponse>,
    private val expectedResponseType: Type
) : Converter<ResponseBody, RestApiResponse<T>> {

    companion object {
        // Starting characters allowed for the given type

        private const val XML_START_TAG = "<"
        private const val JSON_ARRAY_START = "["
        private const val JSON_OBJECT_START = "{"

        /**
         * Encoded bytes of the starting characters, used to detect the format of the response body
         */
        private val utf16Xml = XML_START_TAG.toByteArray(Charsets.UTF_16)
        private val utf8Xml = XML_START_TAG.commonAsUtf8ToByteArray()
        private val jsonArrayStart = JSON_ARRAY_START.commonAsUtf8ToByteArray()
        private val jsonObjectStart = JSON_OBJECT_START.commonAsUtf8ToByteArray()
        
        /**
         * The longest marker decides how many bytes to sample. Java's UTF-16 encoder writes a
         * byte-order mark before "<", so utf16Xml is 4 bytes against 1 for UTF-8, giving maxSize =
         * 4.
         */
        private val maxSize : Long = maxOf(utf16Xml.size, utf8Xml.size).toLong()

        /**
         * The root tag for upstream errors
         */
        const val UPSTREAM_ERROR_BASE_TAG = "ErrorResult"
    }

    /**
     * The expected response type is a [Collection] or array
     */
    private val isCollection: Boolean

    init {
        // Type variables and wildcards are rejected here, so the failure surfaces when the
        // converter is built.
        val rawType = when (expectedResponseType) {
            is ParameterizedType -> expectedResponseType.rawType as Class<*>
            is Class<*> -> expectedResponseType
            else -> throw IllegalStateException("Cannot determine type of $expectedResponseType")
        }
        // Arrays and any Collection subtype both accept a top-level JSON array.
        isCollection = Collection::class.java.isAssignableFrom(rawType) || rawType.isArray
    }

    /**
     * The same source is relabelled with an XML media type, so charStream decodes with the given
     * charset, which defaults to the platform charset.
     */
    private fun ResponseBody.asXmlBody(charset: Charset = Charset.defaultCharset()): ResponseBody {
        return source().asResponseBody("text/xml; charset=${charset.name()}".toMediaType())
    }

    private fun ResponseBody.getFirstJsonKey(): String {
        // This reads from a peek of the source, so the reader in readAsJsonObject still starts at
        // the opening brace. With no media type, charStream falls back to UTF-8.
        val peekReader = gson.newJsonReader(source().peek().asResponseBody(null).charStream())
        peekReader.beginObject()
        val firstKey = peekReader.nextName()
        peekReader.closeQuietly()
        return firstKey
    }

    private fun ResponseBody.readAsJsonArray(): RestApiResponse<T> {
        return if (isCollection) {
            // As long as the expected type is some sort of collection, this will work
            readAsJsonSuccess()
        } else {
            RestApiResponse.unexpectedError(
                JsonIOException("Json was an array, but expected type $expectedResponseType is not"),
                string()
            )
        }
    }

    private fun ResponseBody.readAsJsonObject(): RestApiResponse<T> {
        // By reading the first name, we can determine if this contains some fields that would indicate this is an
        // expected API error
        val reader = gson.newJsonReader(charStream())
        return try {
            // Only the first key is compared, so an error object must list one of
            // ResponseError.JSON_KEYS first to be read as an ApiError.
            if (getFirstJsonKey() in ResponseError.JSON_KEYS) {
                val error =
                    errorTypeAdapter.read(reader)
                RestApiResponse.ApiError(error)
            } else {
                RestApiResponse.success(typeAdapter.read(reader))
            }
        } finally {
            // Ensure the document has been fully consumed
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        }
    }

    /**
     * Assumes that the body is the [RestApiResponse.Success] for [expectedResponseType]
     */
    private fun ResponseBody.readAsJsonSuccess(): RestApiResponse.Success<T> {
        val jsonReader = gson.newJsonReader(charStream())
        return RestApiResponse.success(typeAdapter.read(jsonReader))
    }

    /**
     * The expected way for upstream errors to be returned
     *
     * This should only be used once we've determined that the [ResponseBody] is XML
     */
    private fun ResponseBody.readAsUpstreamXmlError(
        charset: Charset = Charset.defaultCharset()
    ): RestApiResponse<T> {
        return try {
            val response = parseXml(asXmlBody(charset).charStream(), xmlParser)
            RestApiResponse.xmlError(response)
        } catch (e: Exception) {
            // XML that cannot be parsed becomes an unexpected error, not an exception.
            RestApiResponse.unexpectedError(e, string())
        }
    }

    override fun convert(value: ResponseBody): RestApiResponse<T> {
        return try {
            // Peeking leaves every byte of the body available to the reader chosen below.
            val peekSource = value.source().peek()
            peekSource.request(maxSize)
            // request() only reports whether maxSize bytes exist, so the read is capped at what
            // was buffered. A 2-byte body samples 2 bytes, and an empty body gives an empty sample
            // that falls through to the else branch instead of throwing EOFException.
            val sample = peekSource.readByteString(minOf(maxSize, peekSource.buffer.size))
            when {
                sample.startsWith(utf16Xml) -> value.readAsUpstreamXmlError(Charsets.UTF_16)
                sample.startsWith(utf8Xml) -> value.readAsUpstreamXmlError()
                sample.startsWith(jsonArrayStart) -> value.readAsJsonArray()
                sample.startsWith(jsonObjectStart) -> value.readAsJsonObject()
                else -> RestApiResponse.UnexpectedResponseError(null, value.string())
            }
        } catch (e: Exception) {
            // Decoding failures come back as UnexpectedResponseError holding the unread body text
            // rather than propagating to the Retrofit call.
            RestApiResponse.UnexpectedResponseError(e, value.string())
        } finally {
            // The body is closed on every path, including the ones that already read it to a
            // string.
            value.close()
        }
    }

    private fun <M : BaseMindBodyResponse> parseXml(reader: Reader, parser: BaseMindBodyResponseParser<M>): M {
        return XmlElementFinder.parseElement(reader, parser.rootTag, parser)
    }

    /**
     * The [Factory] that used to create [RestApiResponseTypeConverter] for a [RestApiResponse] supplied as the given
     * [type], if one exists
     */
    class Factory(
        private val gson: Gson,
        private val xmlParser: BaseMindBodyResponseParser<BaseMindBodyResponse>
    ) : Converter.Factory() {

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            // Returning null lets Retrofit ask the next converter factory for every other type.
            return if (type is ParameterizedType && type.rawType == RestApiResponse::class.java) {
                // The single argument of RestApiResponse<T> is the success type that gets
                // deserialized.
                val typeParam = type.actualTypeArguments.first()
                @Suppress("UNCHECKED_CAST")
                val innerAdapter = gson.getAdapter(TypeToken.get(typeParam)) as TypeAdapter<Any>
                val errorAdapter = gson.getAdapter(ResponseError::class.java)
                RestApiResponseTypeConverter(
                    gson,
                    innerAdapter,
                    errorAdapter,
                    xmlParser,
                    typeParam
                )
            } else {
                null
            }
        }
    }
}
