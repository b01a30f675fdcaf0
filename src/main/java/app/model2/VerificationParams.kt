/*
 * Gson payload that serializes as the keys email and subscriberId.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class VerificationParams(
   @SerializedName("email")
   val email: String,
   @SerializedName("subscriberId")
   val subscriberId: Long
)
