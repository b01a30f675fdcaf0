/*
 * Converts a remote CheckUser into a CheckUserEntity for one owner id, turning the version-state
 * string into a VersionState and converting any settings to site settings.
 */
package app.mapper2

import app.model3.CheckUserEntity
import app.model3.WapGlobalSettingsEntity
import app.model3.VersionState
import com.weldaza.fma.core.data.remote.model.CheckUser

/**
 * Any versionState other than "obsolete" or "deprecated", null included, counts as active, and
 * missing settings become a default WapGlobalSettingsEntity for the same owner.
 */
fun CheckUser.toAccountState(ownerId: Int): CheckUserEntity {
    return CheckUserEntity(
        ownerId,
        enabled,
        when (versionState) {
            "obsolete" -> VersionState.VERSION_OBSOLETE
            "deprecated" -> VersionState.VERSION_DEPRECATED
            else -> VersionState.VERSION_ACTIVE
        },
        settings?.toSiteSettings(ownerId) ?: WapGlobalSettingsEntity(ownerId)
    )
}
