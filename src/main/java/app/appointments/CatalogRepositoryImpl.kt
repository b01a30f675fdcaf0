/*
 * Turns two callback-based Volley requests into suspend functions by handing the coroutine's
 * continuation to a success listener and an error listener. The success listener resumes the
 * coroutine with the result, and the error listener resumes it with the VolleyError converted by
 * toApiException. Service categories come from ClassService, keyed by the category id as a string.
 * The catalog feed goes through SalesApi, with filters and sort order built from the same
 * CatalogParams by CatalogRequestMapper.
 */
package app.appointments

import api.remote.CatalogRemoteApi
import app.api3.SalesApi
import app.data.ClassService
import app.mapper2.toApiException
import app.mapper.CatalogRequestMapper
import app.model2.CatalogParams
import app.model2.CategoryParams
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CatalogRepositoryImpl(
    private val classService: ClassService,
): CatalogRemoteApi {

    /**
     * The coroutine stays suspended until one of the two listeners resumes it, and resuming the
     * same continuation a second time would throw IllegalStateException.
     */
    override suspend fun getServiceCategories(categoryParams: CategoryParams): List<ServiceCategory> = suspendCancellableCoroutine {
        classService.fetchServiceCategories(
            categoryParams.id.toString(),
            ServiceCategoriesListener(it),
            ServiceCategoriesErrorListener(it)
        )
    }

    override suspend fun getCatalogFeed(catalogParams: CatalogParams): CatalogFeedResponse = suspendCancellableCoroutine {
        // Filters and ordering are derived before the request is sent, so CatalogRequestMapper
        // runs on the calling thread.
        val filters = CatalogRequestMapper.toFilters(catalogParams)
        val orderBy = CatalogRequestMapper.toOrderBy(catalogParams)
        SalesApi.queryCatalogItems(
            catalogParams.siteId.toInt(),
            catalogParams.accessToken,
            catalogParams.offset,
            catalogParams.limit,
            filters,
            orderBy,
            CatalogFeedListener(it),
            CatalogFeedErrorListener(it)
        )
    }

    /**
     * Converts the array that the request delivers into the List that getServiceCategories
     * promises.
     */
    private class ServiceCategoriesListener(private val cont: CancellableContinuation<List<ServiceCategory>>):
        Response.Listener<Array<ServiceCategory>> {
        override fun onResponse(response: Array<ServiceCategory>?) {
            // The response is asserted non-null and then copied into a List in the order the
            // server returned.
            cont.resume(response!!.toList())
        }
    }

    private class ServiceCategoriesErrorListener(private val cont: CancellableContinuation<List<ServiceCategory>>):
        Response.ErrorListener {
        /**
         * Wraps the Volley failure with toApiException, so callers catch the mapped exception type
         * rather than VolleyError.
         */
        override fun onErrorResponse(error: VolleyError?) {
            cont.resumeWithException(error!!.toApiException())
        }
    }

    private class CatalogFeedErrorListener(private val cont: CancellableContinuation<CatalogFeedResponse>):
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            cont.resumeWithException(error.toApiException())
        }
    }

    /**
     * Passes the catalog feed response through unchanged.
     */
    private class CatalogFeedListener(private val cont: CancellableContinuation<CatalogFeedResponse>):
        Response.Listener<CatalogFeedResponse> {
        override fun onResponse(response: CatalogFeedResponse) {
            cont.resume(response)
        }
    }


}
