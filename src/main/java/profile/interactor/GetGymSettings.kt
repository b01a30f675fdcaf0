/*
 * Exposes the selected gym's settings either as a flow or as a one-shot suspending read. invoke
 * wraps the GetSelectedGymInfo flow in a hand-written Flow; on collection it subscribes upstream
 * through a collector that forwards only each entity's settings. asSuspending skips the flow and
 * reads the current gym info once.
 */
package profile.interactor

import app.model3.FlowUseCase
import app.model3.WapLocationInfoEntity
import app.model3.WapLocationSettingsEntity
import feature.location.interactor.GetSelectedGymInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetGymSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo
) : FlowUseCase<Unit, WapLocationSettingsEntity?> {

    override fun invoke(params: Unit?): Flow<WapLocationSettingsEntity?> {
        return MappedGymSettingsFlow(flow = getSelectedGymInfo())
    }

    suspend fun asSuspending(): WapLocationSettingsEntity? {
        return getSelectedGymInfo.getSelectedGymInfo().settings
    }

    private class MappedGymSettingsFlow(private val flow: Flow<WapLocationInfoEntity>) : Flow<WapLocationSettingsEntity?> {
        override suspend fun collect(collector: FlowCollector<WapLocationSettingsEntity?>) {
            flow.collect(MappingCollector(collector = collector))
        }

        private class MappingCollector(collector: FlowCollector<WapLocationSettingsEntity?>) : FlowCollector<WapLocationInfoEntity> {

            private val settingsCollector: FlowCollector<WapLocationSettingsEntity?> = collector

            override suspend fun emit(value: WapLocationInfoEntity) {
                // Null settings are passed downstream as null rather than filtered out.
                settingsCollector.emit(value.settings)
            }
        }
    }
}
