/*
 * Builds EnrollmentScheduleUseCase for Koin by resolving its two constructor arguments from the
 * scope by inferred type; a missing definition for either fails at lookup time.
 */
package app.di

import renmelix.interactor.EnrollmentScheduleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ClockFactory : (Scope, ParametersHolder) -> EnrollmentScheduleUseCase {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): EnrollmentScheduleUseCase = EnrollmentScheduleUseCase(
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = ClockFactory()
    }
}
