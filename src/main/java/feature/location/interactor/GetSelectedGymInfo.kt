/*
 * Feeds the selected gym id into GetGymInfo, giving the selected gym's info once or as a stream
 * that reloads when the selection changes.
 */
package feature.location.interactor

import kotlinx.coroutines.flow.Flow
import app.model3.FlowUseCase
import app.model3.WapLocationInfoEntity

class GetSelectedGymInfo(
    private val getSelectedGymId: GetSelectedGymId,
    private val getGymInfo: GetGymInfo
) : FlowUseCase<Unit, WapLocationInfoEntity> {

    suspend fun getSelectedGymInfo(): WapLocationInfoEntity {
        // No forceRefresh is passed, so no network-only source is requested.
        return getGymInfo.loadGymInfo(getSelectedGymId.getSelectedGymId())
    }

    override operator fun invoke(param: Unit?): Flow<WapLocationInfoEntity> {
        return getGymInfo(getSelectedGymId())
    }
}
