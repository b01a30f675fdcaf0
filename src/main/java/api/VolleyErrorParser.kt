package api

import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.model.ResponseError

/** Reads the API's error body (error code and message) out of a failed Volley call. */
interface VolleyErrorParser {
    /**
     * Returns null when the failed call has no readable error body.
     */
    fun parse(error: VolleyError): ResponseError?
}
