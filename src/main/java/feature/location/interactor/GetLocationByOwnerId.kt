/*
 * Loads owner settings for an owner id, using the current owner's id when the caller passes null.
 */
package feature.location.interactor

import app.remote.GlobalSettingsRepository
import owner.GetOwnerId
import app.model3.AsyncFunction
import app.model3.CheckUserEntity

internal class GetLocationByOwnerId(
    private val repository: GlobalSettingsRepository,
    private val getOwnerId: GetOwnerId,
) : AsyncFunction<Long?, CheckUserEntity> {
    override suspend fun invoke(param: Long?): CheckUserEntity {
        val ownerId = param ?: getOwnerId()
        // The Long id is narrowed with toInt before the repository call.
        return repository.getOwnerSettingsSuspend(ownerId.toInt())
    }
}
