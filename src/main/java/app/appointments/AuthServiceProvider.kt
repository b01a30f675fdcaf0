/*
 * Builds AppAuth AuthorizationService instances from a stored Context and a configuration, which
 * defaults to AppAuthConfiguration.DEFAULT.
 */
package app.appointments

import android.content.Context
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AppAuthConfiguration

open class AuthServiceProvider(private val context: Context, private val configuration: AppAuthConfiguration = AppAuthConfiguration.DEFAULT) {

    /**
     * Each call returns a new instance.
     */
    open fun createAuthService(): AuthorizationService {
        return AuthorizationService(context, configuration)
    }

}
