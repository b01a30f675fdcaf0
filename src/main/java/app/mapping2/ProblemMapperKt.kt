/*
 * Maps a remote Problem to a LoginError2 by its type string, turning invalid-parameter problems
 * into per-field validation errors.
 */
package app.mapping2

import com.weldaza.fma.core.data.remote.model.Problem
import feature.auth.model.LoginError2
import feature.auth.model.RegistrationError

internal fun Problem.toDomainError(): LoginError2 {
    return when {
        type == "conflict" -> LoginError2.EmptyFields
        type == "invalid-parameter" -> {
            LoginError2.InvalidFieldsError(
                invalidParameters = invalidParameters?.map {
                    it.toValidationError()
                } ?: listOf(RegistrationError.UnknownError(detail.orEmpty()))
            )
        }
        else -> {
            // Any other type lands here.
            LoginError2.Unspecified
        }
    }
}
