/*
 * Loads site settings for a given site or for the currently selected location, either once through
 * asSuspending or as a Flow through invoke. Both paths ask SiteSettingsRepository, convert the
 * result with toSiteSettings, and copy it into CredentialsManager only when its siteId matches the
 * selected subscriber id.
 */
package feature.location.interactor

import app.autocomplete.isTrue
import app.convert.toLocationMboSettings
import app.convert.toSiteSettings
import app.location2.CredentialsManager
import app.remote.FetchSource
import app.remote.SiteSettingsRepository
import app.sitesettings.GetSiteSettingsParam
import settings.SiteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import app.model3.FlowUseCase

class GetSiteSettings internal constructor(
    private val siteSettingsRepo: SiteSettingsRepository,
    private val selectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val credentialsManager: CredentialsManager
) : FlowUseCase<GetSiteSettingsParam?, SiteSettings> {

    /**
     * Only a param whose forceRefresh is true forces NetworkOnlySource; a null param or any other
     * forceRefresh value passes null, leaving the source choice to the repository.
     */
    private fun mapEnabled(getSiteSettingsParam: GetSiteSettingsParam?) =
        if (getSiteSettingsParam?.forceRefresh.isTrue()) FetchSource.NetworkOnlySource else null

    /**
     * With a null param or a null siteId, the selected location's subscriber id is fetched and
     * used instead.
     */
    suspend fun asSuspending(param: GetSiteSettingsParam? = null): SiteSettings {
        val siteSettings = siteSettingsRepo.getSiteSettings(
            param?.siteId ?: selectedLocationSubscriberId.getSubscriberId().value,
            source = mapEnabled(param)
        ).toSiteSettings()
        // Credentials only track the settings of the currently selected location
        if (selectedLocationSubscriberId.getSubscriberId().toString() == siteSettings.siteId)
            credentialsManager.setLocationSettingsInfo(siteSettings.toLocationMboSettings())
        return siteSettings
    }

    override fun invoke(param: GetSiteSettingsParam?): Flow<SiteSettings> {
        return flow {
            if (param != null) {
                emit(param)
            } else {
                // Without a param, each distinct selected id becomes a param without forceRefresh,
                // so repeated emissions of the same id do not trigger another fetch.
                selectedLocationSubscriberId().distinctUntilChanged().let {
                    emitAll(
                        it.map { id ->
                            GetSiteSettingsParam(siteId = id.toString())
                        })
                }
            }
        }.flatMapLatest {
            // flatMapLatest cancels the repository flow of the previous site as soon as a new
            // param arrives, so only the latest site's settings are emitted.
            siteSettingsRepo.getSiteSettingsFlow(
                it.siteId,
                source = mapEnabled(it)
            )
        }.map { itt ->
            itt.toSiteSettings()
        }.onEach {
            if (selectedLocationSubscriberId.getSubscriberId().toString() == it.siteId)
                credentialsManager.setLocationSettingsInfo(it.toLocationMboSettings())
        }
    }
}
