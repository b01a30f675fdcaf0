package errors

import app.errors.ApiException

/** The call needs a signed-in user and there is none. */
class UserUnavailableException(statusCode: Int, contentType: String, body: String) :
    ApiException(statusCode, contentType, body)
