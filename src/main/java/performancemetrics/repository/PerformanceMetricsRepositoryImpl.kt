/*
 * Loads performance metrics for a client: single visit metrics come from the first service and
 * appointment lists from the second. Appointment lists with metric details come from the cache,
 * the network, or the cache first with a network fallback, and a full network load replaces the
 * cached contents. Lists without details are one unpaged request that never touches the cache. Any
 * failed response becomes an exception through the error mapper.
 */
package performancemetrics.repository

import androidx.compose.runtime.internal.StabilityInferred
import app.api.metrics.AppointmentsWithMetricsApi
import app.api.profile.MetricsApi
import app.metrics.MetricsRepository
import app.metrics.MetricsSource
import app.metrics2.AppointmentsWithMetricsRequest
import app.metrics2.PerformanceMetricsRequest
import app.metrics4.toAppointmentMetrics
import app.metrics4.toMetricsEntity
import app.network.ErrorResponseMapper
import app.remote.FetchSource
import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.AppointmentWithMetrics
import fitness.metrics.MetricsEntity
import fitness.metrics.VisitMetricsEntity

@StabilityInferred(parameters = 0)
class PerformanceMetricsRepositoryImpl(
    private val v1Service: MetricsApi,
    private val v2Service: AppointmentsWithMetricsApi,
    private val performanceMetricsCache: MetricsSource
) : MetricsRepository {

    override suspend fun getPerformanceMetrics(
        clientId: String,
        visitId: Long,
        requestParams: PerformanceMetricsRequest
    ): MetricsEntity {
        val queries = requestParams.toQueryMap()
        return v1Service.fetchAppointmentMetrics(clientId, visitId, queries).toMetricsEntity()
    }

    override suspend fun getAppointmentsWithMetrics(
        clientId: String,
        requestParams: AppointmentsWithMetricsRequest,
        source: FetchSource?
    ): List<VisitMetricsEntity> {
        // Both branches may yield null, so orEmpty turns that into an empty list for callers.
        return (if (requestParams.includeMetrics) {
            // with metrics the appointments come from the cache or are paged from the api
            when (source) {
                // An explicit network source reloads every page and overwrites the cache on
                // success.
                FetchSource.NetworkOnlySource -> fetchAppointmentsWithMetricDetailsRemote(
                    clientId,
                    requestParams = requestParams
                )

                FetchSource.LocalOnlySource -> getCachedAppointments()

                // cache first, the api only when nothing is cached
                else -> getCachedAppointments().takeIf { it.isNotEmpty() }
                    ?: fetchAppointmentsWithMetricDetailsRemote(
                    clientId,
                    requestParams = requestParams
                )
            }
        } else {
            fetchAppointmentsWithMetrics(clientId, requestParams)
        }).orEmpty()
    }

    private suspend fun fetchAppointmentsWithMetricDetailsRemote(
        clientId: String,
        pageIndex: Int = 0,
        requestParams: AppointmentsWithMetricsRequest
    ): List<VisitMetricsEntity>? {
        // Becomes null when an empty page arrives before any booked appointment was collected;
        // then the method returns null and leaves the cache untouched.
        var items: MutableList<AppointmentWithMetrics>? = mutableListOf()
        var lastPage = emptyList<AppointmentWithMetrics>()
        var page = pageIndex

        // keeps requesting pages while the last one came back full
        do {
            // Request page numbers start at pageIndex + 1, so the default asks for 1, 2, 3 and so
            // on; with pageSize 20 and pages of 20, 20 and 5 items, three requests are made.
            val response = v2Service.getAppointmentsWithMetrics(
                clientId,
                requestParams.toQueryMap(pageIndex = page + 1)
            )
            if (!response.isSuccessful) {
                throw ErrorResponseMapper.toException(response.errorBody(), response.code())
            }
            response.body()?.let { body ->
                if (body.isNotEmpty()) {
                    lastPage = body
                    // Only appointments flagged as booked are kept, yet lastPage holds the
                    // unfiltered page, so paging still follows the server's page size.
                    items?.addAll(
                        body.filter { it.isBooked == true }
                    )
                } else {
                    lastPage = emptyList()
                    items = items?.takeIf { it.isNotEmpty() }
                }
            }
            page++
        } while (lastPage.size == requestParams.pageSize)

        // The cache is replaced only on this path, including with an empty list when pages came
        // back but none were booked.
        return items?.map { it.toAppointmentMetrics(requestParams.facilityExternalId) }
            ?.also(performanceMetricsCache::replaceMetrics)
    }

    private suspend fun fetchAppointmentsWithMetrics(
        clientId: String,
        requestParams: AppointmentsWithMetricsRequest
    ): List<VisitMetricsEntity>? {
        val response = v2Service.getAppointmentsWithMetrics(clientId, requestParams.toQueryMap())
        if (!response.isSuccessful) {
            throw ErrorResponseMapper.toException(response.errorBody(), response.code())
        }

        // anything we got from here it is not cached it just gonna have metrics but we
        // are not gonna replace what we have in the cache
        return response.body()?.map { it.toAppointmentMetrics() }
    }

    private fun getCachedAppointments(): List<VisitMetricsEntity> {
        return performanceMetricsCache.getMetrics()
    }
}
