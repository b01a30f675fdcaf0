/*
 * Looks up gym location details in the settings repository, either once on demand or as a stream
 * that follows a changing gym id.
 */
package feature.location.interactor

import app.remote.FetchSource
import app.remote.GlobalSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.model3.FlowUseCase
import app.model3.WapLocationInfoEntity

class GetGymInfo internal constructor(
    private val repository: GlobalSettingsRepository
) : FlowUseCase<Flow<Long>, WapLocationInfoEntity> {

    suspend fun loadGymInfo(gymId: Long, forceRefresh: Boolean = false): WapLocationInfoEntity {
        val fetchSource = when {
            // A forced refresh asks for the network-only source; otherwise null is passed as the
            // fetch source.
            forceRefresh -> FetchSource.NetworkOnlySource
            else -> null
        }
        return repository.getLocationSuspend(gymId.toInt(), fetchSource)
    }

    override operator fun invoke(param: Flow<Long>?): Flow<WapLocationInfoEntity> {
        // flatMapLatest drops the lookup for an older id when a new id arrives, so only the newest
        // gym's data is emitted; a null flow throws IllegalStateException.
        return param?.flatMapLatest {
            repository.getLocation(it.toInt())
        } ?: error("param cannot be null")
    }
}
