/*
 * Koin definition function that provides the VisitRepository binding as a
 * UserVisitsRepositoryImpl, wiring it with the two visit APIs from the resolving scope.
 */
package app.di

import app.appointments.VisitClassesApi
import app.appointments.VisitsApi
import app.checkin.UserVisitsRepositoryImpl
import app.remote.VisitRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClassSchedulerFactory : Function2<Scope, ParametersHolder, VisitRepository> {
    /**
     * Callers receive only the VisitRepository interface.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): VisitRepository =
        UserVisitsRepositoryImpl(
            homeModuleService = p1.get<VisitsApi>(),
            userVisitsService = p1.get<VisitClassesApi>()
        )
}
