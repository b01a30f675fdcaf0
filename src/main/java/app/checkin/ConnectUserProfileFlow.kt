package app.checkin

import app.cache.CachedConnectUserProfile
import app.db.dao.CacheResult
import app.model3.ConnectUserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps cached connect user profile results to [ConnectUserProfile]. A result that is not
 * [CacheResult.Available] fails with "User not found".
 */
class ConnectUserProfileFlow(
	private val flow: Flow<CacheResult<CachedConnectUserProfile>>,
) : Flow<ConnectUserProfile> {
	override suspend fun collect(collector: FlowCollector<ConnectUserProfile>) {
		flow.collect(ConnectUserProfileCollector(collector))
	}
}
