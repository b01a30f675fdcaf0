/*
 * Immutable Gson model of a call outcome with error code and text; isSuccess is nullable yet
 * defaults to false.
 */
package app.api4

import com.google.gson.annotations.SerializedName

data class ResponseDetails(
  @SerializedName("isSuccess")
  val isSuccess: Boolean? = false,
  @SerializedName("errorCode")
  val errorCode: String? = null,
  @SerializedName("errorInformation")
  val errorInformation: String? = null
)
