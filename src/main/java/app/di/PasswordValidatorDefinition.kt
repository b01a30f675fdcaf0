/*
 * Returns whatever the package-level passwordValidator function produces, so that function decides
 * the validator's rules; the scope and parameters are unused.
 */
package app.di

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PasswordValidatorDefinition : (Scope, ParametersHolder) -> PasswordValidator {
	override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordValidator = passwordValidator()

	companion object {
		@JvmField
		val instance = PasswordValidatorDefinition()
	}
}
