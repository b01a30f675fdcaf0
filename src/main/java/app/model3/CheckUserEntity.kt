/*
 * Holds an owner ID, an enabled flag, a version state and global settings together.
 */
package app.model3

data class CheckUserEntity(
    val ownerId: Int,
    val enabled: Boolean,
    val versionState: VersionState,
    val settings: WapGlobalSettingsEntity
)
