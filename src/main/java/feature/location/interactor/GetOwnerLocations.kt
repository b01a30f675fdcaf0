package feature.location.interactor

import app.remote.GlobalSettingsRepository
import kotlinx.coroutines.flow.Flow
import owner.GetOwnerId
import app.model3.WapGlobalSettingsEntity
import app.model3.Transformer2

class GetOwnerLocations internal constructor(
    private val locationRepository: GlobalSettingsRepository,
    private val getOwnerId: GetOwnerId
) : Transformer2<Unit, Flow<WapGlobalSettingsEntity>> {

    suspend fun loadOwnerLocation(): WapGlobalSettingsEntity {
        return locationRepository.getGlobalSettingsSuspend(getOwnerId().toInt())
    }

    override fun invoke(param: Unit?): Flow<WapGlobalSettingsEntity> {
        return locationRepository.getGlobalSettings(getOwnerId().toInt())
    }

}
