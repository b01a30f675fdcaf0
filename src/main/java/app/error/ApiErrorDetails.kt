package app.error

import com.weldaza.fma.core.data.remote.model.ResponseError

/** The API answered with an error object (error code and message). */
class ApiErrorDetails(val error: ResponseError) : Exception("API error ${error.errorCode}: ${error.message}")
