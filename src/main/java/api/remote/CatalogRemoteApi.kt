/*
 * Declares suspending calls that read the studio's sales catalog: service categories for category
 * parameters, and a catalog feed for catalog parameters.
 */
package api.remote

import app.model2.CatalogParams
import app.model2.CategoryParams
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.weldaza.fma.core.data.remote.model.ServiceCategory

/** The studio's sales catalog: service categories and catalog feeds. */
interface CatalogRemoteApi {
    suspend fun getServiceCategories(categoryParams: CategoryParams): List<ServiceCategory>

    suspend fun getCatalogFeed(catalogParams: CatalogParams): CatalogFeedResponse
}
