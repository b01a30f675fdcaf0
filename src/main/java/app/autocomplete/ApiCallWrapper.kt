/*
 * Binds one JsonParser so each Retrofit call can run through wrapRestApiCall without passing the
 * parser again.
 */
package app.autocomplete

import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import retrofit2.Response

class ApiCallWrapper(private val jsonParser: JsonParser) {

    suspend fun <R> execute(call: suspend () -> Response<RestApiResponse<R>>): RestApiResponse<R> {
        return wrapRestApiCall(jsonParser, call)
    }
}
