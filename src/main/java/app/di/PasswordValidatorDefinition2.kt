/*
 * Supplies a SingleFieldValidator to Koin, resolving its one constructor dependency by type from
 * the calling scope.
 */
package app.di

import app.auth.identity.SingleFieldValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PasswordValidatorDefinition2 : (Scope, ParametersHolder) -> SingleFieldValidator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SingleFieldValidator {
        return SingleFieldValidator(
            scope.get()
        )
    }
}
