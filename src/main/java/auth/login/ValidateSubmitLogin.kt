/*
 * Validates login credentials and then submits them, as one flow of LoginStatus values. When
 * validation passes, the flow emits VALIDATION_SUCCESS. It then fetches the selected location's
 * subscriber id, submits the credentials through SubmitLogin and emits AUTHORIZATION_SUCCESS.
 * Validation errors end the flow with a ValidationResultsState exception before any login is
 * attempted.
 */
package auth.login

import app.auth.login.LoginStatus
import app.search.Credentials
import app.validation.ValidationResultsState
import auth4.LoginCredentials
import feature.location.interactor.GetSelectedLocationSubscriberId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.model3.FlowUseCase

class ValidateSubmitLogin(
    private val validateCredentials: ValidateCredentials,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val submitLogin: SubmitLogin,
) : FlowUseCase<LoginCredentials, LoginStatus> {

    override fun invoke(param: LoginCredentials?): Flow<LoginStatus> {
        // A null param throws IllegalArgumentException at once, not when the flow is collected.
        return param?.let { loginFlow(it) } ?: throw IllegalArgumentException()
    }

    private fun LoginCredentials.buildAuthorizationParams(subscriberId: Long) = Credentials(
        username = username,
        password = password,
        subscriberId = subscriberId,
    )

    private fun loginFlow(credentials: LoginCredentials): Flow<LoginStatus> {
        // validateCredentials runs eagerly, while loginFlow builds the flow, and only the error
        // check in map waits for collection.
        val validationResults = flowOf(validateCredentials(credentials)).map { errors ->
            // Any validation error aborts the flow before the login is submitted
            if (errors.isNotEmpty()) {
                throw ValidationResultsState(errors)
            }
            LoginStatus.VALIDATION_SUCCESS
        }

        val loginStream: Flow<LoginStatus> = flow<LoginStatus> {
            val subscriberId = getSelectedLocationSubscriberId.getSubscriberId()
            val authParams = credentials.buildAuthorizationParams(subscriberId = subscriberId.toLong())
            submitLogin(authParams)
            emit(LoginStatus.AUTHORIZATION_SUCCESS)
        }

        // flattenConcat collects the two flows in order, so an exception from validation keeps
        // loginStream from ever starting.
        return flowOf(validationResults, loginStream)
            .flattenConcat()
    }
}
