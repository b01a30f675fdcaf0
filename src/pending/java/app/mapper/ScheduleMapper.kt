package app.mapper

import app.cache.CachedLocationInfoWithSettings
import app.model3.WapLocationInfoEntity

/*
 * WapLocationInfoEntity domain model Mapper
 */
internal fun CachedLocationInfoWithSettings.toSchedule(): WapLocationInfoEntity =
    WapLocationInfoEntity(
        numericId = info.gymId,
        recordId = info.siteId,
        siteLocationId = info.siteLocationId,
        contactInfo = info.toProfile(socialLinks),
        settings = info.settings.toAccountSettings(),
        fitmetrixInfo = info.toOptionalContact(),
        promos =
            promoGroups
                .map { it.toScheduleItem() }
    )
