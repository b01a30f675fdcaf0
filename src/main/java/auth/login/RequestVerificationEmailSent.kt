/*
 * Requests a verification code for the given email address, using the site id of the currently
 * selected location as the subscriber id.
 */
package auth.login

import app.model2.VerificationParams
import app.remote.VerificationCodeSender
import auth4.VerificationEmailParam
import feature.location.interactor.GetSelectedLocation
import app.model3.AsyncFunction

class RequestVerificationEmailSent(
    private val userGatewayRepository: VerificationCodeSender,
    private val getSelectedLocation: GetSelectedLocation
) : AsyncFunction<VerificationEmailParam, Unit> {

    override suspend operator fun invoke(param: VerificationEmailParam?) {
        if (param == null) throw IllegalStateException("Missing arguments")
        val siteId = getSelectedLocation.getSelectedLocation().siteId
        // A null result from the sender counts as failure and is raised with the same message as a
        // missing param.
        userGatewayRepository.requestVerificationCode(
            VerificationParams(
                email = param.email,
                subscriberId = siteId
            )
        ) ?: throw IllegalStateException("Missing arguments")
    }
}
