/*
 * Creates an account by building a request from the sign-up parameter and the selected location's
 * subscriber ID. It sends the request through the user API and maps the reply to a domain user. A
 * null parameter or a null reply ends in an exception. HTTP failures are turned into thrown
 * errors: a JSON body on a 4xx status is parsed as a Problem, and everything else goes to
 * ErrorResponseMapper.
 */
package identity

import feature.auth.model.IdentityUser
import feature.auth.model.LoginError2
import com.weldaza.fma.core.data.remote.model.Problem
import com.google.gson.Gson
import errors.ErrorException
import feature.location.interactor.GetSelectedLocationSubscriberId
import app.mapping2.toDomainError
import app.mapping2.toDomainUser
import app.mapping2.toIdentityUserRequest
import app.model3.AsyncFunction
import app.model3.RecordId
import network.ErrorResponseMapper
import retrofit2.HttpException
import app.appointments.UserApi
import app.account.signup.CreateIdentityUserParam

internal class CreateAccount(
    private val userGatewayService: UserApi,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val gson: Gson
) : AsyncFunction<CreateIdentityUserParam, IdentityUser> {
    override suspend operator fun invoke(param: CreateIdentityUserParam?): IdentityUser {
        if (param == null) {
            throw IllegalArgumentException()
        }

        try {
            val homeSiteId: RecordId = getSelectedLocationSubscriberId.getSubscriberId()
            val createUserBody = param.toIdentityUserRequest(homeSiteId)
            return userGatewayService.createUser(user = createUserBody)
                ?.toDomainUser()
                ?: throw ErrorException(LoginError2.Unspecified)
        } catch (e: HttpException) {
            val error = e.response()?.errorBody()
            val code = e.code()
            // For example, a 422 with content type application/problem+json takes the Problem
            // path, while a 500, or a 400 with an HTML body, goes to the mapper.
            throw if (error != null && code in 400..499
                && error.contentType().toString().contains("json")
            ) {
                val problem = gson.fromJson(error.string(), Problem::class.java)
                if (problem != null) {
                    ErrorException(problem.toDomainError(), e)
                } else {
                    ErrorResponseMapper.map(error, code)
                }
            } else {
                ErrorResponseMapper.map(error, code)
            }
        }
    }
}
