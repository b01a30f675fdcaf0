/*
 * Carries a nullable ttl value with no default, so callers must pass it, even as null.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class NonceParam(
  @SerializedName("ttl")
  val ttlSeconds: Int?
)
