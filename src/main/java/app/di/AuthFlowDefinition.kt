/*
 * Binds RegionRepository to a WorldRegionsRepositoryImpl. Its region API and its country and
 * province DAOs are pulled from the Koin scope, and the parameters holder is never read.
 */
package app.di

import app.checkin.WorldRegionsRepositoryImpl
import app.appointments.WorldRegionApi
import app.remote.RegionRepository
import app.db.dao.CountryDao
import app.db.dao.ProvinceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthFlowDefinition : (Scope, ParametersHolder) -> RegionRepository {
	override fun invoke(scope: Scope, parameters: ParametersHolder): RegionRepository =
		WorldRegionsRepositoryImpl(
			scope.get<WorldRegionApi>(),
			scope.get<CountryDao>(),
			scope.get<ProvinceDao>()
		)

	companion object {
		@JvmField
		val instance = AuthFlowDefinition()
	}
}
