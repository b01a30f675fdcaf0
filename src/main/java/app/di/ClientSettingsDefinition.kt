/*
 * Creates GetAuthorizationRequest for Koin from four scope lookups, two by type and two by named
 * qualifier; the parameters holder is not used.
 */
package app.di

import android.net.Uri
import auth.login.GetAuthorizationRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientSettingsDefinition : (Scope, ParametersHolder) -> GetAuthorizationRequest {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAuthorizationRequest {
        // The redirect Uri and the required-scopes String are fetched under the authRedirectUri
        // and authRequiredScopes qualifiers, so each one comes from the definition registered
        // under that name rather than from any Uri or String definition.
        return GetAuthorizationRequest(
            scope.get(),
            scope.get(),
            scope.get<Uri>(authRedirectUri),
            scope.get<String>(authRequiredScopes)
        )
    }
}
