package feature.location.interactor

import kotlinx.coroutines.flow.Flow
import app.model3.FlowUseCase
import app.model3.LocationInfo

class GetSelectedGymInfo(
    private val getSelectedGymId: GetSelectedGymId,
    private val getGymInfo: GetGymInfo
) : FlowUseCase<Unit, LocationInfo> {

    suspend fun getSelectedGymInfo(): LocationInfo {
        return getGymInfo.loadGymInfo(getSelectedGymId.getSelectedGymId())
    }

    override operator fun invoke(param: Unit?): Flow<LocationInfo> {
        return getGymInfo(getSelectedGymId())
    }
}
