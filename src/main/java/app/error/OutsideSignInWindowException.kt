/*
 * Wraps a response error as an ApiException with a fixed message, passing the error code as text.
 */
package app.error

import com.weldaza.fma.core.data.remote.model.ResponseError
import payment.authentication.ApiException

class OutsideSignInWindowException(
  responseError: ResponseError,
  cause: Throwable?
): ApiException(
  "Outside Sign In Window",
  cause,
  responseError.errorCode.toString(),
  responseError.message
)
