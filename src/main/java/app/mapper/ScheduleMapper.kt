package app.mapper

import app.cache.CachedLocationInfoWithSettings
import app.model3.WapLocationInfoEntity

/*
 * WapLocationInfoEntity domain model Mapper
 */
internal fun CachedLocationInfoWithSettings.toSchedule(): WapLocationInfoEntity =
    WapLocationInfoEntity(
        id = info.id,
        siteId = info.siteId,
        locationId = info.locationId,
        contactInfo = info.toProfile(socialLinks),
        settings = info.settings.toAccountSettings(),
        fitmetrixInfo = info.toOptionalContact(),
        promos =
            promoGroups
                .map { it.toScheduleItem() }
    )
