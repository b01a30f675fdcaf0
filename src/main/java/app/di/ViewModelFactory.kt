/*
 * Creates an EnrollmentScheduleCache with no dependencies; each invoke returns a new object, and
 * neither the scope nor the parameters are used.
 */
package app.di

import app.db.dao.EnrollmentScheduleCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ViewModelFactory : (Scope, ParametersHolder) -> EnrollmentScheduleCache {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): EnrollmentScheduleCache = EnrollmentScheduleCache()

    companion object {
        @JvmField
        val instance = ViewModelFactory()
    }
}
