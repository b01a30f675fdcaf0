/*
 * Creates AuthServiceProvider from the Android context held by the Koin scope, and throws if Koin
 * was started without one.
 */
package app.di

import app.appointments.AuthServiceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

internal class SessionDefinition : (Scope, ParametersHolder) -> AuthServiceProvider {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AuthServiceProvider = AuthServiceProvider(scope.androidContext())

	companion object {
		@JvmField
		val instance = SessionDefinition()
	}
}
