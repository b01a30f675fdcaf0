/*
 * Holds global settings rows keyed by owner id, which can be read as a Flow or once. Writes map a
 * WapGlobalSettingsEntity with toCachedWapGlobalSettings and pass the result to upsert.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedWapGlobalSettings
import app.mapping3.toCachedWapGlobalSettings
import kotlinx.coroutines.flow.Flow
import app.model3.WapGlobalSettingsEntity

@Dao
abstract class WapGlobalSettingsDao : BaseDao<CachedWapGlobalSettings>() {
    /**
     * The nullable type lets Room emit null while no row has this id, and emit the row once one is
     * written.
     */
    @Query("SELECT * FROM wap_global_settings where id = :ownerId")
    abstract fun observeGlobalSettings(ownerId: Int): Flow<CachedWapGlobalSettings?>

    @Query("SELECT * FROM wap_global_settings where id = :ownerId")
    abstract suspend fun getGlobalSettings(ownerId: Int): CachedWapGlobalSettings?

    suspend fun replaceGlobalSettings(globalSettings: WapGlobalSettingsEntity) {
        val cachedGlobalSettings = globalSettings.toCachedWapGlobalSettings()
        upsert(cachedGlobalSettings)
    }

    private val tableName = "wap_global_settings"

    companion object
}
