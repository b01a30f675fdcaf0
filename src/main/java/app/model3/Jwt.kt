/*
 * Parses a dot-separated token into a header map and a typed payload by Base64-decoding its first
 * two segments and reading each one as JSON with Gson. Equality and hashing use both parts.
 */
package app.model3

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import jwt.SpotReservationState
import okio.ByteString.Companion.decodeBase64

class Jwt<Payload : SpotReservationState>(
  private val headers: Map<String, String>,
  val payload: Payload
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Jwt<*>) return false

    if (headers != other.headers) return false
    return payload == other.payload
  }

  override fun hashCode(): Int {
    var result = headers.hashCode()
    result = 31 * result + payload.hashCode()
    return result
  }

  override fun toString(): String {
    return "Jwt(headers=$headers, payload=$payload)"
  }

  companion object {

    @Throws(IOException::class)
    fun <Payload : SpotReservationState> parse(
      jwt: String,
      gson: Gson,
      payloadClass: Class<Payload>
    ): Jwt<Payload> {
      // The anonymous TypeToken keeps the Map<String, String> generic type, which a plain class
      // literal would erase.
      val headersToken = object : TypeToken<Map<String, String>>() {}.type
      // Both segments are parsed before either result is checked
      val headers = gson.fromJson<Map<String, String>>(
        decodeHeader(jwt),
        headersToken
      )
      // Gson returns null for the empty string that is used when a segment is missing or fails to
      // decode, and any null header or payload ends in IOException. For example, a token with no
      // dot has no second segment.
      return gson.fromJson(
        decodePayload(jwt),
        payloadClass
      )?.let { decodedPayload ->
        headers?.let {
          Jwt(
            it,
            decodedPayload
          )
        }
      } ?: throw IOException("Malformed JWT")
    }

    private fun decodeHeader(jwt: String): String {
      return (jwt.splitSegments().firstOrNull()
        ?.decodeBase64()
        ?.utf8()
          ?: "")
    }

    private fun decodePayload(jwt: String): String {
      return jwt.splitSegments().getOrNull(1)?.decodeBase64()?.utf8() ?: ""
    }

    private fun String.splitSegments(): List<String> =
      split(".")

  }

}
