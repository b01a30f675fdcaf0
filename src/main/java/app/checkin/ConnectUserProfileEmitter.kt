/*
 * Flow builder block that emits the session form of an already cached profile once to the
 * collector.
 */
package app.checkin

import app.cache.CachedConnectUserProfile
import app.db.dao.CacheResult
import app.mapper.toSession
import app.model3.ConnectUserProfile
import kotlinx.coroutines.flow.FlowCollector

class ConnectUserProfileEmitter(
	private val state: CacheResult<CachedConnectUserProfile>,
) : suspend (FlowCollector<ConnectUserProfile>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<ConnectUserProfile>) {
		// The cast assumes state is Available; any other state throws ClassCastException here.
		collector.emit((state as CacheResult.Available).result.toSession())
	}
}
