/*
 * Adapts the favorite location DAO to the IdListStore interface, turning stored favorite rows into
 * their wapLocationId values and passing deletions on to the DAO.
 */
package app.checkin

import app.db.dao.FavoriteWapLocationIdDao
import app.remote.IdListStore

class FavoriteLocationIdRepositoryImpl(
    private val cachedFavoriteLocationService: FavoriteWapLocationIdDao,
) : IdListStore {
    override suspend fun getAllIds(): List<Long> {
        // A null result from the DAO yields an empty list rather than null.
        return cachedFavoriteLocationService.getFavoriteLocationIds()?.map { it.wapLocationId }.orEmpty()
    }

    override suspend fun deleteByIds(ids: List<Long>) {
        cachedFavoriteLocationService.replaceFavoriteLocationIds(ids)
    }

    override suspend fun deleteById(id: Long) {
        cachedFavoriteLocationService.deleteFavoriteLocationId(id = id)
    }
}
