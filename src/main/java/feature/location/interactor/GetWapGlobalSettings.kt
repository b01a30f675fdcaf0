/*
 * Fetches the current owner's global settings from the repository, either once by suspending or as
 * a flow, with the owner id looked up on each call.
 */
package feature.location.interactor

import app.remote.GlobalSettingsRepository
import kotlinx.coroutines.flow.Flow
import owner.GetOwnerId
import app.model3.WapGlobalSettingsEntity
import app.model3.Transformer2

class GetWapGlobalSettings internal constructor(
    private val globalSettingsRepository: GlobalSettingsRepository,
    private val getOwnerId: GetOwnerId
) : Transformer2<Unit, Flow<WapGlobalSettingsEntity>> {

    /**
     * Suspends until the repository returns one settings entity.
     */
    suspend fun loadGlobalSettings(): WapGlobalSettingsEntity {
        return globalSettingsRepository.getGlobalSettingsSuspend(getOwnerId().toInt())
    }

    /**
     * The param is ignored, so null and Unit return the same flow.
     */
    override fun invoke(param: Unit?): Flow<WapGlobalSettingsEntity> {
        return globalSettingsRepository.getGlobalSettings(getOwnerId().toInt())
    }

}
