package auth.login

import app.remote.FetchSource
import app.remote.RegionRepository
import app.search.FindCountriesParam
import auth4.CountriesParam
import kotlinx.coroutines.flow.Flow
import app.model3.CountryEntity
import app.model3.FlowUseCase
import app.model3.LookupKey

/**
 * Use case that retrieves the full list of world regions, optionally performing a network refresh.
 * 
 * Implements FlowUseCase to provide a reactive Flow of country data with support for
 * force refresh from the server via FetchSource configuration.
 *
 * @param worldRegionsRepository Repository for accessing region data
 */
class GetWorldRegions(
    private val worldRegionsRepository: RegionRepository
) : FlowUseCase<CountriesParam, List<CountryEntity>> {
    
    /**
     * Fetches all available countries with optional force refresh.
     *
     * @param param Parameters containing forceRefresh flag. When true, data will be
     *             refetched from the network rather than using cached values.
     * @return One-shot snapshot of all countries
     */
    suspend fun fetchRegions(param: CountriesParam = CountriesParam()): List<CountryEntity> =
        worldRegionsRepository.getCountriesSuspend(
            param = FindCountriesParam(
                sortOrder = listOf(LookupKey.NAME to true) // Alphabetical ordering
            ),
            source = if (param.forceRefresh) FetchSource.NetworkOnlySource else null
        )

    override operator fun invoke(param: CountriesParam?): Flow<List<CountryEntity>> {
        if (param == null) throw IllegalArgumentException()
        return worldRegionsRepository.getCountries(
            param = FindCountriesParam(
                sortOrder = listOf(LookupKey.NAME to true) // Alphabetical ordering
            ),
            source = if (param.forceRefresh) FetchSource.NetworkOnlySource else null
        )
    }
}
