/*
 * Gson model of a server check response that carries an enabled flag, a message, the studio name,
 * a version state and global settings. Its helpers classify the version state.
 */
package com.weldaza.fma.core.data.remote.model

import androidx.compose.runtime.internal.StabilityInferred
import com.weldaza.fma.model.WapGlobalSettings
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CheckUser(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("studio_name") var studioName: String? = null,
    @SerializedName("version_state") val versionState: String? = null,
    @SerializedName("settings") var settings: WapGlobalSettings? = null,
) {
    /**
     * A null state becomes an empty string, so all three checks return false. Matching ignores
     * case: "Active" makes isVersionActive true.
     */
    fun isVersionActive() = VERSION_ACTIVE.equals(versionState ?: "", ignoreCase = true)
    fun isVersionDeprecated() = VERSION_DEPRECATED.equals(versionState ?: "", ignoreCase = true)
    fun isVersionObsolete() = VERSION_OBSOLETE.equals(versionState ?: "", ignoreCase = true)

    companion object {
        // An unrecognised state string matches none of these three values.
        const val VERSION_ACTIVE = "active"
        const val VERSION_DEPRECATED = "deprecated"
        const val VERSION_OBSOLETE = "obsolete"
    }
}
