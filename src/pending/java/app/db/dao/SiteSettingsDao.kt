package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update
import app.cache.GenericCachedSiteSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Dao
@TypeConverters(GenericCachedSiteSetting.ValueType.Converter::class)
internal abstract class SiteSettingsDao : BaseDao<SiteSetting>() {

    private val tableName = "site_settings"

    companion object SiteSettingsConverter {
        fun toEntity(setting: SiteSetting): GenericCachedSiteSetting {
            return when (setting) {
                is SiteSetting.IntSetting -> GenericCachedSiteSetting(
                    siteId = setting.siteId,
                    name = setting.name,
                    value = setting.value
                )

                is SiteSetting.BooleanSetting -> GenericCachedSiteSetting(
                    siteId = setting.siteId,
                    name = setting.name,
                    value = setting.value
                )

                is SiteSetting.StringSetting -> GenericCachedSiteSetting(
                    siteId = setting.siteId,
                    name = setting.name,
                    value = setting.value
                )
            }.also {
                it.id = setting.id
            }
        }

        fun toSetting(entity: GenericCachedSiteSetting): SiteSetting {
            return when (entity.valueType) {
                GenericCachedSiteSetting.ValueType.STRING -> SiteSetting.StringSetting(
                    siteId = entity.siteId,
                    name = entity.name,
                    value = entity.value
                )

                GenericCachedSiteSetting.ValueType.BOOLEAN -> SiteSetting.BooleanSetting(
                    siteId = entity.siteId,
                    name = entity.name,
                    value = entity.value.toBoolean()
                )

                GenericCachedSiteSetting.ValueType.INT -> SiteSetting.IntSetting(
                    siteId = entity.siteId,
                    name = entity.name,
                    value = entity.value.toInt()
                )
            }.also {
                it.id = entity.id
            }
        }

        fun toSettings(entities: List<GenericCachedSiteSetting>): List<SiteSetting> {
            return entities.map { toSetting(it) }
        }
    }

    @Query("SELECT * FROM site_settings WHERE site_id=:siteId")
    protected abstract fun observeSettingsBySite(siteId: String): Flow<List<GenericCachedSiteSetting>>

    @Query("SELECT * FROM site_settings WHERE site_id=:siteId")
    protected abstract suspend fun getSettingsBySite(siteId: String): List<GenericCachedSiteSetting>

    @Query("DELETE FROM site_settings WHERE site_id=:siteId")
    abstract suspend fun deleteBySite(siteId: String)

    @Transaction
    open suspend fun replaceSettings(siteId: String, settings: List<SiteSetting>) {
        deleteBySite(siteId)

        settings.forEach { setting -> insert(setting) }
    }

    fun observeSettings(siteId: String): Flow<List<SiteSetting>> {
        return SiteSettingsFlow(observeSettingsBySite(siteId))
    }

    class SiteSettingsFlow(private val flow: Flow<List<GenericCachedSiteSetting>>) : Flow<List<SiteSetting>> {
        override suspend fun collect(collector: FlowCollector<List<SiteSetting>>) {
            flow.collect(SiteSettingsFlowCollector(collector))
        }

        class SiteSettingsFlowCollector(private val collector: FlowCollector<List<SiteSetting>>) : FlowCollector<List<GenericCachedSiteSetting>> {
            override suspend fun emit(value: List<GenericCachedSiteSetting>) {
                collector.emit(SiteSettingsConverter.toSettings(value))
            }
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertEntity(obj: GenericCachedSiteSetting): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun updateEntity(obj: GenericCachedSiteSetting): Int

    protected suspend fun upsertEntity(obj: GenericCachedSiteSetting) {
        if (insertEntity(obj) == -1L) updateEntity(obj)
    }

    override suspend fun upsert(obj: SiteSetting) {
        return upsertEntity(SiteSettingsConverter.toEntity(obj))
    }

    override suspend fun insert(obj: SiteSetting): Long {
        return insertEntity(SiteSettingsConverter.toEntity(obj))
    }

    override suspend fun update(obj: SiteSetting): Int {
        return updateEntity(SiteSettingsConverter.toEntity(obj))
    }

    suspend fun getAllSettings(siteId: String): List<SiteSetting> {
        val settings = getSettingsBySite(siteId)

        return SiteSettingsConverter.toSettings(settings)
    }
}
