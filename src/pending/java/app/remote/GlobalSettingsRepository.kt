package app.remote

import app.search.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow
import app.model3.CheckUserEntity
import app.model3.GlobalSettings
import app.model3.LocationEntity2
import app.model3.LocationInfo

interface GlobalSettingsRepository {
    suspend fun getLocationSuspend(
        gymId: Int,
        source: FetchSource?
    ): LocationInfo

    suspend fun getGlobalSettingsSuspend(
        ownerId: Int,
        source: FetchSource? = null
    ): GlobalSettings

    suspend fun getLocationListSuspend(
        params: FindWapLocationsParam,
        source: FetchSource? = null
    ): List<LocationEntity2>

    suspend fun getOwnerSettingsSuspend(ownerId: Int): CheckUserEntity


    fun getLocation(
        gymId: Int,
        source: FetchSource? = null
    ): Flow<LocationInfo>

    fun getLocationList(
        params: FindWapLocationsParam,
        source: FetchSource? = null
    ): Flow<List<LocationEntity2>>

    fun getGlobalSettings(
        ownerId: Int,
        source: FetchSource? = null
    ): Flow<GlobalSettings>
}
