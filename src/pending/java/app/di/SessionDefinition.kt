package app.di

import app.appointments.AuthServiceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qn.b

internal class SessionDefinition : (Scope, ParametersHolder) -> AuthServiceProvider {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AuthServiceProvider = AuthServiceProvider(b(scope))

	companion object {
		@JvmField
		val instance = SessionDefinition()
	}
}
