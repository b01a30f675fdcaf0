package owner.id

import app.ticker.PositionHolder
import config.AppConfig
import owner.GetOwnerId

/**
 * Returns the stored owner id, but when the storage holds -1 it falls back to the AppConfig
 * default owner id converted to Int.
 */
class OwnerIdProvider(private val ownerIdStorage: PositionHolder) : GetOwnerId {
    override fun invoke(param: Unit): Int =
        ownerIdStorage.position.let { id ->
            if (id != -1) id else AppConfig.defaultOwnerId().toInt()
        }
}
