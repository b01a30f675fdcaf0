/*
 * Keeps one serialized access token under a preferences key and mirrors it in a state flow. Saves
 * commit synchronously before the flow is updated, so collectors see a value only after it is
 * written.
 */
package tokenstorage

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.remote.SessionManager
import auth.TokenConverter
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SharedPreferencesAccessTokenStorage(
    private val preferences: SharedPreferences,
    private val tokenConverter: TokenConverter<String>,
    private val key: String,
    private val userLogoutReportingService: SessionManager
) : AccessTokenStorage {

    /**
     * A missing or blank entry yields null and never reaches the converter.
     */
    override fun loadToken(): AccessToken? = if (preferences.contains(key) && !preferences.getString(key, "").isNullOrBlank()) {
        tokenConverter.deserialize(preferences.getString(key, "") ?: "")
    } else
        null

    @SuppressLint("ApplySharedPref")
    override fun saveToken(value: AccessToken?) {
        if (value == null) {
            // Before a null save removes the entry, the old token, if any, is passed to the
            // session manager.
            loadToken()?.let(userLogoutReportingService::storeAccessToken)
            preferences.edit().remove(key).commit()
        } else {
            preferences.edit().putString(key, tokenConverter.serialize(value)).commit()
        }
        tokenState.value = value
    }

    override val tokenFlow: Flow<AccessToken?>
        get() = tokenState

    /**
     * Seeded from preferences at construction, and changed afterwards only by saveToken.
     */
    private val tokenState = MutableStateFlow(loadToken())
}
