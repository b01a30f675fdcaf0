package auth.login

import app.remote.FetchSource
import app.remote.RegionRepository
import app.search.FindProvincesParam
import auth4.ProvincesParam
import kotlinx.coroutines.flow.Flow
import app.model3.FlowUseCase
import app.model3.ProvinceSortField
import app.model3.StateEntity

/**
 * Use case that retrieves provinces/regions for a specific country, optionally performing a network refresh.
 *
 * Implements FlowUseCase to provide a reactive Flow of province data with support for
 * force refresh from the server via FetchSource configuration.
 *
 * @param worldRegionsRepository Repository for accessing region data
 */
class GetRegionsForSelection(
    private val worldRegionsRepository: RegionRepository
) : FlowUseCase<ProvincesParam, List<StateEntity>> {

    /**
     * Fetches provinces for the given country with optional force refresh.
     *
     * @param param Parameters containing country and forceRefresh flag. When true, data will be
     *             refetched from the network rather than using cached values.
     * @return One-shot snapshot of provinces for the specified country
     */
    suspend fun fetchProvinces(param: ProvincesParam): List<StateEntity> =
        worldRegionsRepository.getProvincesSuspend(
            param = FindProvincesParam(
                country = param.country,
                sortOrder = listOf(ProvinceSortField.NAME to true) // Alphabetical ordering
            ),
            source = if (param.forceRefresh) FetchSource.NetworkOnlySource else null
        )

    override operator fun invoke(param: ProvincesParam?): Flow<List<StateEntity>> {
        if (param == null) throw IllegalArgumentException()
        return worldRegionsRepository.getProvinces(
            param = FindProvincesParam(
                country = param.country,
                sortOrder = listOf(ProvinceSortField.NAME to true) // Alphabetical ordering
            ),
            source = if (param.forceRefresh) FetchSource.NetworkOnlySource else null
        )
    }
}
