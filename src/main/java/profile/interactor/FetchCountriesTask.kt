package profile.interactor

import app.model3.CountryEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Task to fetch the list of countries.
 * @property owner The parent instance.
 */
class FetchCountriesTask(
    private val owner: GetEditSubscriberClientProfileView,
) : suspend (CoroutineScope) -> List<CountryEntity> {
    override suspend fun invoke(scope: CoroutineScope): List<CountryEntity> {
        return owner.getCountries.fetchRegions()
    }
}
