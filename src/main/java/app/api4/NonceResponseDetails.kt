/*
 * Success flag for a nonce response; the Kotlin default is false.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class NonceResponseDetails(
  @SerializedName("isSuccess")
  var isSuccess: Boolean = false
)
