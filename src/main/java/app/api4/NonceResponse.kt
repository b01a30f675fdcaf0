/*
 * Gson model holding a required nonce string and optional success details.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class NonceResponse(
  @SerializedName("nonce")
  var nonce: String,
  @SerializedName("responseDetails")
  var responseDetails: NonceResponseDetails? = null
)
