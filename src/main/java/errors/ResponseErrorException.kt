package errors

import com.weldaza.fma.core.data.remote.model.ResponseError

/** The API answered with an error object ([responseError]: error code and message). */
class ResponseErrorException(val responseError: ResponseError, cause: Throwable?) :
    Exception(responseError.message, cause)
