/*
 * Deletes a favorite location id from the id store on the default dispatcher. The isFavorited flag
 * chooses which delete call is used.
 */
package app.navigation.locations

import app.autocomplete.DispatcherProvider
import app.remote.IdListStore
import kotlinx.coroutines.withContext
import request.params.LocationFavoriteParam
import app.model3.AsyncFunction

internal class UpdateLocationFavoriteStatus(
    private val favoriteLocationIdRepository: IdListStore,
    private val dispatcherProvider: DispatcherProvider
) : AsyncFunction<LocationFavoriteParam, Unit> {
    override suspend operator fun invoke(param: LocationFavoriteParam?): Unit =
        withContext(dispatcherProvider.defaultDispatcher) {
            // A null param throws IllegalArgumentException.
            requireNotNull(param)
            if (param.isFavorited) {
                // The single favoriteId is wrapped in a one-element list for the list-based
                // delete.
                favoriteLocationIdRepository.deleteByIds(listOf(param.favoriteId))

            } else {
                favoriteLocationIdRepository.deleteById(param.favoriteId)

            }
        }
}
