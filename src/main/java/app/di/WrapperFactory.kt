/*
 * Binds EnrollmentRepository to EnrollmentRepositoryImpl, whose three constructor arguments are
 * resolved from the scope by inferred type; consumers requesting the declared type receive this
 * implementation.
 */
package app.di

import app.checkin.EnrollmentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.EnrollmentRepository

internal class WrapperFactory : (Scope, ParametersHolder) -> EnrollmentRepository {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): EnrollmentRepository = EnrollmentRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = WrapperFactory()
    }
}
