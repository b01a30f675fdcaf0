/*
 * Returns a GenderOptionsRepositoryImpl, built from the scope's GenderOptionApi and
 * GenderOptionDao, whenever an AvailabilityRepository is requested; callers see only the
 * AvailabilityRepository type.
 */
package app.di

import api.remote.GenderOptionApi
import app.checkin.GenderOptionsRepositoryImpl
import app.db.dao.GenderOptionDao
import app.remote.AvailabilityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseDefinition : (Scope, ParametersHolder) -> AvailabilityRepository {
    override fun invoke(scope: Scope, p: ParametersHolder): AvailabilityRepository =
        GenderOptionsRepositoryImpl(scope.get<GenderOptionApi>(), scope.get<GenderOptionDao>())
}
