/*
 * A two-value result enum that Moshi reads and writes as Success or Failure.
 */
package app.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Outcome {
    @Json(name = "Success")
    SUCCESS,

    @Json(name = "Failure")
    FAILURE,
}
