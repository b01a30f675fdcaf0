/*
 * Persists per-site int, boolean and string settings in one Room table, converting between the
 * typed SiteSetting2 values that callers use and the generic row entity the table holds. Both
 * one-off and observed reads fetch rows by site id and map each row through the converter. Writes
 * convert first and then call the protected Room insert or update. replaceSettings deletes a
 * site's rows and reinserts the given list in one transaction.
 */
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

/**
 * Registering the value-type converter lets Room read and write the entity's valueType field in
 * this DAO's queries.
 */
@Dao
@TypeConverters(GenericCachedSiteSetting.ValueType.Converter::class)
internal abstract class SiteSettingsDao : BaseDao<SiteSetting2>() {

    private val tableName = "site_settings"

    companion object SiteSettingsConverter {
        /**
         * The id is copied after construction so that an insert conflict or an update targets the
         * same row as the setting.
         */
        fun toEntity(setting: SiteSetting2): GenericCachedSiteSetting {
            return when (setting) {
                is SiteSetting2.IntSetting -> GenericCachedSiteSetting(
                    siteId = setting.siteId,
                    name = setting.name,
                    value = setting.value
                )

                is SiteSetting2.BooleanSetting -> GenericCachedSiteSetting(
                    siteId = setting.siteId,
                    name = setting.name,
                    value = setting.value
                )

                is SiteSetting2.StringSetting -> GenericCachedSiteSetting(
                    siteId = setting.siteId,
                    name = setting.name,
                    value = setting.value
                )
            }.also {
                it.id = setting.id
            }
        }

        fun toSetting(entity: GenericCachedSiteSetting): SiteSetting2 {
            // The typed setting is chosen by the stored value type. toBoolean gives true only for
            // "true" in any letter case and false for anything else. toInt throws
            // NumberFormatException on a non-numeric value.
            return when (entity.valueType) {
                GenericCachedSiteSetting.ValueType.STRING -> SiteSetting2.StringSetting(
                    siteId = entity.siteId,
                    name = entity.name,
                    value = entity.value
                )

                GenericCachedSiteSetting.ValueType.BOOLEAN -> SiteSetting2.BooleanSetting(
                    siteId = entity.siteId,
                    name = entity.name,
                    value = entity.value.toBoolean()
                )

                GenericCachedSiteSetting.ValueType.INT -> SiteSetting2.IntSetting(
                    siteId = entity.siteId,
                    name = entity.name,
                    value = entity.value.toInt()
                )
            }.also {
                it.id = entity.id
            }
        }

        fun toSettings(entities: List<GenericCachedSiteSetting>): List<SiteSetting2> {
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
    open suspend fun replaceSettings(siteId: String, settings: List<SiteSetting2>) {
        // Deleting first means settings absent from the new list do not survive. The Transaction
        // annotation makes the delete and all inserts commit together or not at all.
        deleteBySite(siteId)

        // insert goes through the override below, so each setting is converted first. Its IGNORE
        // strategy silently skips a second setting that has the same key.
        settings.forEach { setting -> insert(setting) }
    }

    fun getAllSettingsFlow(siteId: String): Flow<List<SiteSetting2>> {
        return SiteSettingsFlow(observeSettingsBySite(siteId))
    }

    /**
     * Wraps the Room flow so that each emitted row list reaches the collector already converted to
     * typed settings.
     */
    class SiteSettingsFlow(private val flow: Flow<List<GenericCachedSiteSetting>>) : Flow<List<SiteSetting2>> {
        override suspend fun collect(collector: FlowCollector<List<SiteSetting2>>) {
            flow.collect(SiteSettingsFlowCollector(collector))
        }

        class SiteSettingsFlowCollector(private val collector: FlowCollector<List<SiteSetting2>>) : FlowCollector<List<GenericCachedSiteSetting>> {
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
        // With IGNORE, a key conflict makes insert return -1 instead of failing. That result is
        // the cue to update the existing row instead.
        if (insertEntity(obj) == -1L) updateEntity(obj)
    }

    override suspend fun upsert(obj: SiteSetting2) {
        return upsertEntity(SiteSettingsConverter.toEntity(obj))
    }

    override suspend fun insert(obj: SiteSetting2): Long {
        return insertEntity(SiteSettingsConverter.toEntity(obj))
    }

    override suspend fun update(obj: SiteSetting2): Int {
        return updateEntity(SiteSettingsConverter.toEntity(obj))
    }

    /**
     * One-off read of the same rows that the observed flow watches, converted the same way.
     */
    suspend fun getAllSettings(siteId: String): List<SiteSetting2> {
        val settings = getSettingsBySite(siteId)

        return SiteSettingsConverter.toSettings(settings)
    }
}
