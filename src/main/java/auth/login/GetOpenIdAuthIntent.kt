/*
 * Builds the browser intent that starts an OpenID authorization request. The param's auth service
 * wraps the authorization request for the param's provider together with the configured custom
 * tab. Every failure along the way is rethrown as a ThirdPartyAuthException.
 */
package auth.login

import android.content.ActivityNotFoundException
import android.content.Intent
import app.autocomplete.BrandedCustomTabs
import app.validation.ThirdPartyAuthException
import auth4.OpenIdAuthIntentParam
import app.model3.AsyncFunction

class GetOpenIdAuthIntent(
    private val getAuthorizationRequest: GetAuthorizationRequest,
    private val customTabsIntentFactory: BrandedCustomTabs
) : AsyncFunction<OpenIdAuthIntentParam, Intent> {
    /**
     * A null param skips the try block and leaves intent null, so the call ends in the
     * IllegalArgumentException below rather than a ThirdPartyAuthException.
     */
    override suspend operator fun invoke(param: OpenIdAuthIntentParam?): Intent {
        var intent: Intent? = null
        if (param != null) {
            try {
                intent = param.loginAuthService.run {
                    getAuthorizationRequestIntent(
                        getAuthorizationRequest(param.openIdProvider),
                        customTabsIntentFactory.configure()
                    )
                }
            } catch (e: ActivityNotFoundException) {
                throw ThirdPartyAuthException("No compatible browsers found", e)
            } catch (e: IllegalStateException) {
                // A null message counts as empty here. A message mentioning "disposed" gets its
                // own wording, for example when a service already disposed at the end of an
                // earlier flow is passed in again.
                if (e.message.orEmpty().contains("disposed")) {
                    throw ThirdPartyAuthException("AuthService has already been disposed", e)
                } else {
                    throw ThirdPartyAuthException("Error creating authorization intent", e)
                }
            } catch (e: Throwable) {
                // This catch comes last, so the narrower catches above take any exception they
                // match.
                throw ThirdPartyAuthException("Error creating authorization intent", e)
            }
        }
        // A null param leaves intent unset and ends here.
        return intent ?: throw IllegalArgumentException("GetOpenIdAuthIntent param cannot be null")
    }
}
