/*
 * Creates a new EmailValidator on each call; it needs nothing from the scope and ignores the
 * parameters.
 */
package app.di

import app.auth.identity.EmailValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CredentialsDefinition : (Scope, ParametersHolder) -> EmailValidator {
	override fun invoke(scope: Scope, parameters: ParametersHolder): EmailValidator = EmailValidator()

	companion object {
		@JvmField
		val instance = CredentialsDefinition()
	}
}
