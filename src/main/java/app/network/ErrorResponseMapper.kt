package app.network

import app.errors.ApiException
import okhttp3.ResponseBody

/** Turns an HTTP error answer (status code and error body) into an [ApiException]. */
object ErrorResponseMapper {
    fun toException(body: ResponseBody?, code: Int): ApiException =
        network.ErrorResponseMapper.map(body, code)
}
