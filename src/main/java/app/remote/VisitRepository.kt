/*
 * Covers a user's class visits. A visit is cancelled by String site id and visit id, and its
 * BelvaRaModel is loaded by identity user, RecordId site and visit id. getUserVisits both suspends
 * and returns a Flow of pages, so callers invoke it from a coroutine before collecting the Flow.
 */
package app.remote

import app.model2.ClassVisitsQuery
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.domain.apiModels.BelvaRaModel
import kotlinx.coroutines.flow.Flow
import app.model3.PageEntity
import app.model3.RecordId
import app.model3.VisitEntity

interface VisitRepository {
    suspend fun cancelVisit(siteId: String, visitId: Long)
    suspend fun getBelvaRaModel(
        userId: IdentityUserId,
        siteId: RecordId,
        visitId: Long
    ): BelvaRaModel

    suspend fun getUserVisits(
        request: ClassVisitsQuery,
        source: FetchSource? = null
    ): Flow<PageEntity<VisitEntity>>
}
