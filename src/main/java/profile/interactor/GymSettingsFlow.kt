/*
 * Gives the selected gym's settings either as a flow or as a one-off suspend call. Both put a
 * default WapLocationSettingsEntity in place of missing settings.
 */
package profile.interactor

import app.model3.FlowUseCase
import app.model3.WapLocationSettingsEntity
import feature.location.interactor.GetSelectedGymInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Settings of the selected gym; a gym without settings gets the default ones. */
class GymSettingsFlow(
    private val getSelectedGymInfo: GetSelectedGymInfo
) : FlowUseCase<Unit, WapLocationSettingsEntity> {

    /**
     * Emits again each time the gym info flow emits; the parameters are ignored.
     */
    override operator fun invoke(parameters: Unit?): Flow<WapLocationSettingsEntity> =
        getSelectedGymInfo().map { it.settings ?: WapLocationSettingsEntity() }

    /**
     * Reads the current gym info once instead of observing it.
     */
    suspend fun getGymSettings(): WapLocationSettingsEntity =
        getSelectedGymInfo.getSelectedGymInfo().settings ?: WapLocationSettingsEntity()
}
