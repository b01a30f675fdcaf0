/*
 * Holds two factories. One builds SubmitLogin from the scope's AuthTokenStore, and
 * ValidateSubmitLogin consumes it. The other builds GetSelectedSubscriberClientCheckInId from two
 * scope lookups whose types are inferred from its named constructor parameters.
 */
package app.di

import auth.login.SubmitLogin
import app.remote.AuthTokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetSelectedSubscriberClientCheckInId

internal class SessionStoreDefinition : (Scope, ParametersHolder) -> SubmitLogin {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SubmitLogin =
		SubmitLogin(
			scope.get<AuthTokenStore>()
		)

	companion object {
		@JvmField
		val instance = SessionStoreDefinition()
	}
}

internal object SelectedSubscriberClientCheckInIdDefinition : (Scope, ParametersHolder) -> GetSelectedSubscriberClientCheckInId {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedSubscriberClientCheckInId =
        GetSelectedSubscriberClientCheckInId(
            getSubscriberClientCheckInId = scope.get(),
            getSelectedSubscriberClientId = scope.get()
        )
}
