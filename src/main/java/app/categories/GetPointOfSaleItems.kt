/*
 * Observes the catalog repository's categories for the given parameters. It requests a
 * network-only fetch when forceRefresh is set and passes null as the source otherwise. A null
 * param, or a null flow from the repository, throws IllegalArgumentException.
 */
package app.categories

import app.model3.CategoryState
import app.model3.FlowUseCase
import app.remote.CatalogRepository
import app.remote.FetchSource
import app.search.FindServiceCategoriesParam
import kotlinx.coroutines.flow.Flow

class GetPointOfSaleItems(
    private val pointOfSaleRepository: CatalogRepository,
) : FlowUseCase<FindServiceCategoriesParam, List<CategoryState>> {

    override fun invoke(param: FindServiceCategoriesParam?): Flow<List<CategoryState>> =
        pointOfSaleRepository.observePackages(
            param ?: throw IllegalArgumentException(),
            // to handle force refresh
            if (param.forceRefresh) FetchSource.NetworkOnlySource else null
        ) ?: throw IllegalArgumentException()
}
