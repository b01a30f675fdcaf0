/*
 * Holds two factories. One builds RegistrationFormValidator from the scope's PasswordValidator.
 * The other binds ItemFlowRepository to a SubscriberTabRepositoryImpl whose two dependencies are
 * looked up by the constructor's parameter types.
 */
package app.di

import app.auth.identity.RegistrationFormValidator
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.checkin.SubscriberTabRepositoryImpl
import app.remote.ItemFlowRepository

internal class AuthServiceDefinition : (Scope, ParametersHolder) -> RegistrationFormValidator {
	override fun invoke(scope: Scope, parameters: ParametersHolder): RegistrationFormValidator =
		RegistrationFormValidator(
			scope.get<PasswordValidator>()
		)

	companion object {
		@JvmField
		val instance = AuthServiceDefinition()
	}
}

/**
 * Because this is a Kotlin object, it can be referenced directly without a companion instance.
 */
internal object ItemFlowRepositoryDefinition : Function2<Scope, ParametersHolder, ItemFlowRepository> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): ItemFlowRepository =
		SubscriberTabRepositoryImpl(
			scope.get(),
			scope.get(),
		)
}
