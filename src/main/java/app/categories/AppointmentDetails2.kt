package app.categories

import app.categories.params.CategoriesRequest
import app.remote.CatalogRepository
import app.remote.FetchSource
import app.search.FindContractsParam
import kotlinx.coroutines.flow.first

/** Whether the location sells contracts (autopay packages), which adds the autopay category to the buy list. */
class AppointmentDetails2(private val catalogRepository: CatalogRepository) {

    suspend operator fun invoke(request: CategoriesRequest): Boolean =
        catalogRepository.observeCatalogItems(
            FindContractsParam(request.siteId, request.locationId.toInt(), 0, 50, null),
            if (request.forceRefresh) FetchSource.NetworkOnlySource else FetchSource.CachedSource()
        ).first().any { it.`package`?.isContract == true }
}
