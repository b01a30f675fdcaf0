/*
 * Decides whether an email belongs to an existing user by looking it up. A successful lookup means
 * an existing user, and an HTTP 404 means a new one.
 */
package identity

import feature.auth.model.UserType
import errors2.AppException
import app.model3.AsyncFunction
import retrofit2.HttpException
import app.appointments.UserService
import app.account.signup.EmailInput

internal class DoesUserExists(
    private val anonymousUserService: UserService,
) : AsyncFunction<EmailInput, UserType> {
    override suspend operator fun invoke(param: EmailInput?): UserType {
        param ?: throw IllegalArgumentException("Missing email parameter")
        return try {
            anonymousUserService.lookupUserByEmail(email = param.email)
            UserType.ExistingUser
        } catch (e: HttpException) {
            // Any other HTTP status, such as 500, is wrapped in AppException rather than read as a
            // new user.
            if (e.code() == 404) {
                return UserType.NewUser
            }
            throw AppException(cause = e)
        }
    }
}
