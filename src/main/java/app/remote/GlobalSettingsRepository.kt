/*
 * Covers location data and owner-level settings. Location by gym id, location lists by query and
 * global settings by owner id are each offered twice, as a suspending call and as a Flow. Their
 * FetchSource defaults to null, except in getLocationSuspend, where callers must pass it. Owner
 * settings, returned as a CheckUserEntity, exist only as a suspending call and take no
 * FetchSource.
 */
package app.remote

import app.search.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow
import app.model3.CheckUserEntity
import app.model3.WapGlobalSettingsEntity
import app.model3.WapLocationEntity
import app.model3.WapLocationInfoEntity

interface GlobalSettingsRepository {
    suspend fun getLocationSuspend(
        gymId: Int,
        source: FetchSource?
    ): WapLocationInfoEntity

    suspend fun getGlobalSettingsSuspend(
        ownerId: Int,
        source: FetchSource? = null
    ): WapGlobalSettingsEntity

    suspend fun getLocationListSuspend(
        params: FindWapLocationsParam,
        source: FetchSource? = null
    ): List<WapLocationEntity>

    suspend fun getOwnerSettingsSuspend(ownerId: Int): CheckUserEntity


    fun getLocation(
        gymId: Int,
        source: FetchSource? = null
    ): Flow<WapLocationInfoEntity>

    fun getLocationList(
        params: FindWapLocationsParam,
        source: FetchSource? = null
    ): Flow<List<WapLocationEntity>>

    fun getGlobalSettings(
        ownerId: Int,
        source: FetchSource? = null
    ): Flow<WapGlobalSettingsEntity>
}
