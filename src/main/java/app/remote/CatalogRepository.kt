/*
 * Offers two Flow-based queries: catalog items or packages for a contracts query, and category
 * states for a service-categories query. The catalog query needs a non-null FetchSource, while the
 * packages query accepts null.
 */
package app.remote

import app.search.FindContractsParam
import app.search.FindServiceCategoriesParam
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import kotlinx.coroutines.flow.Flow
import app.model3.CategoryState

interface CatalogRepository {
    fun observeCatalogItems(
        params: FindContractsParam,
        source: FetchSource
    ): Flow<List<CatalogItemOrPackageContainer>>

    fun observePackages(
        params: FindServiceCategoriesParam,
        source: FetchSource?
    ): Flow<List<CategoryState>>
}
