/*
 * Maps each cached user profile result to a session profile and forwards it downstream, failing
 * when the cache holds no profile.
 */
package app.checkin

import app.cache.CachedConnectUserProfile
import app.db.dao.CacheResult
import app.mapper.toSession
import app.model3.ConnectUserProfile
import errors2.AppException
import kotlinx.coroutines.flow.FlowCollector

class ConnectUserProfileCollector<T>(
	private val collector: FlowCollector<ConnectUserProfile>,
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		val cacheResult = value as CacheResult<CachedConnectUserProfile>
		// Any state other than Available aborts the flow with AppException instead of emitting.
		if (cacheResult !is CacheResult.Available) {
			throw AppException("User not found")
		}
		collector.emit(cacheResult.result.toSession())
	}
}
