/*
 * Provides country and province lists. Each list is offered twice, as a Flow and as a suspending
 * call. The suspending forms default FetchSource to null, while the Flow forms have no default, so
 * callers must pass it, even if it is null.
 */
package app.remote

import app.search.FindCountriesParam
import app.search.FindProvincesParam
import kotlinx.coroutines.flow.Flow
import app.model3.CountryEntity
import app.model3.StateEntity

interface RegionRepository {
    suspend fun getProvincesSuspend(
        param: FindProvincesParam,
        source: FetchSource? = null
    ): List<StateEntity>

    fun getCountries(param: FindCountriesParam, source: FetchSource?): Flow<List<CountryEntity>>
    fun getProvinces(param: FindProvincesParam, source: FetchSource?): Flow<List<StateEntity>>

    suspend fun getCountriesSuspend(
        param: FindCountriesParam,
        source: FetchSource? = null
    ): List<CountryEntity>
}
