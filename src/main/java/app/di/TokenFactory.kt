/*
 * Builds BookEnrollmentUseCase from four dependencies resolved from the scope by inferred type; if
 * any of them has no definition, the lookup throws and no instance is created.
 */
package app.di

import renmelix.interactor.BookEnrollmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TokenFactory : (Scope, ParametersHolder) -> BookEnrollmentUseCase {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): BookEnrollmentUseCase = BookEnrollmentUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = TokenFactory()
    }
}
