/*
 * Requests a verification code through UserApi and returns its text, turning an HttpException into
 * another exception that is rethrown. A 4xx reply with a JSON body is read as a Problem so its
 * type reaches an AppException; other failures go to ErrorResponseMapper.
 */
package app.checkin

import app.appointments.UserApi
import app.errors.AppException
import app.model2.VerificationParams
import app.network.ErrorResponseMapper
import app.remote.VerificationCodeSender
import com.weldaza.fma.core.data.remote.model.Problem
import com.google.gson.Gson
import retrofit2.HttpException

internal class UserGatewayRepositoryImpl(
    private val userGatewayService: UserApi,
    private val gson: Gson
) : VerificationCodeSender {
    override suspend fun requestVerificationCode(verificationParams: VerificationParams): String {
        try {
            // A null reply becomes an empty string rather than an error.
            return userGatewayService.requestVerification(verificationParams) ?: ""
        } catch (httpException: HttpException) {
            // Client errors with a JSON body are parsed as a Problem to keep its error type
            val exception = httpException.response()?.let { response ->
                val errorBody = response.errorBody()
                val code = response.code()
                // When the content type is null, Kotlin's toString gives "null", so the JSON check
                // below fails.
                val responseContentType = errorBody?.contentType().toString()
                if (code in 400..499 && errorBody != null && responseContentType.contains("json")) {
                    // If Gson yields null, the mapper builds the exception instead.
                    gson.fromJson(errorBody.string(), Problem::class.java)?.let {
                        AppException(errorType = it.type, cause = httpException)
                    } ?: ErrorResponseMapper.toException(errorBody, code)
                } else {
                    ErrorResponseMapper.toException(errorBody, code)
                }
            } ?: ErrorResponseMapper.toException(httpException.response()?.errorBody(), httpException.code())

            throw exception
        }
    }
}
