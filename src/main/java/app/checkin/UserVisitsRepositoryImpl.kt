/*
 * Implements VisitRepository over two injected APIs and the shared ApiClient, keeping no state
 * between calls. The cancellable check wraps a callback-based GET in a suspend function. Visit
 * listing builds a one-shot flow that maps the API page into VisitEntity results. Cancellation
 * forwards straight to the classes API.
 */
package app.checkin

import app.appointments.VisitClassesApi
import app.appointments.VisitsApi
import app.data.ApiClient
import logging.Logger
import app.mapper2.toVisitInfo
import app.model2.CancelVisitRequest
import app.model2.ClassVisitsQuery
import app.model3.PageEntity
import app.model3.RecordId
import app.model3.VisitEntity
import app.remote.FetchSource
import app.remote.VisitRepository
import api.ApiEndpoints
import com.android.volley.Request
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.domain.apiModels.BelvaRaModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Repository class for User Visit related services
 */
class UserVisitsRepositoryImpl(
    private val homeModuleService: VisitsApi,
    private val userVisitsService: VisitClassesApi
) : VisitRepository {

    override suspend fun getBelvaRaModel(
        userId: IdentityUserId,
        siteId: RecordId,
        visitId: Long,
    ): BelvaRaModel {
        // suspendCoroutine waits until one of the two callbacks fires. It cannot be cancelled, so
        // if neither callback ever fires, the caller stays suspended.
        return suspendCoroutine { continuation ->
            ApiClient.getInstance().enqueueGet(
                Request.Method.GET,
                ApiEndpoints.visitCancellableUrl(userId.value, visitId),
                BelvaRaModel::class.java,
                ApiEndpoints.siteHeaders(siteId.value),
                {
                    continuation.resume(it)
                },
                { error ->
                    continuation.resumeWithException(error)
                }
            )
        }
    }

    override suspend fun getUserVisits(
        request: ClassVisitsQuery,
        source: FetchSource?
    ): Flow<PageEntity<VisitEntity>> {
        // Every source except CachedSource goes to the same flow with skipCaching false, so
        // LocalOnlySource and null still call the network API.
        return when (source) {
            is FetchSource.LocalOnlySource -> getUserVisitsFlow(request)
            is FetchSource.NetworkOnlySource -> getUserVisitsFlow(request)
            is FetchSource.CachedSource -> buildUserVisitsFlow(request, source.skipCaching)
            null -> getUserVisitsFlow(request)
        }
    }

    private fun getUserVisitsFlow(params: ClassVisitsQuery): Flow<PageEntity<VisitEntity>> {
        return buildUserVisitsFlow(params, skipCaching = false)
    }

    /**
     * The flow is cold, so the request runs again on each collection. It emits one page, and any
     * API exception reaches the collector.
     */
    private fun buildUserVisitsFlow(params: ClassVisitsQuery, skipCaching: Boolean) = flow {
        val response = homeModuleService.getUserVisits(
            params.userId,
            params.toQueryParams(),
            params.orderBy.orEmpty()
        )
        val result = PageEntity(
            totalResultCount = response.resultCount,
            results = response.results.map { visit -> visit.toVisitInfo() }
        )
        // skipCaching only adds a log line; the emitted page is the same either way.
        if (skipCaching) Logger.log("Cache not implemented")
        emit(result)
    }

    override suspend fun cancelVisit(siteId: String, visitId: Long) {
        // visitId is passed both as its own argument and inside the CancelVisitRequest body.
        userVisitsService.signInVisitClasses(siteId, visitId, CancelVisitRequest(visitId))
    }
}
