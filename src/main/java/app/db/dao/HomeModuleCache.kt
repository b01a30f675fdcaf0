/*
 * Holds the latest dashboard item list in memory and lets callers observe it as cache results
 * marked available, expired or missing. saveModules records the owning gym and user ids and a
 * timestamp, then pushes the list into a state flow. Each observer wraps that flow, and every list
 * it emits is checked against that observer's gym and user ids and a one-day age limit.
 * clearTimestamp resets the time, so any list checked afterwards counts as expired.
 */
package app.db.dao

import app.model3.DashboardItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeUnit

/**
 * Cache for home modules for a specific userId and gym id.
 */
class HomeModuleCache {

    /**
     * The flow starts empty, so a new observer's first result is Missing until modules are saved.
     */
    private val modulesState: MutableStateFlow<List<DashboardItem>> = MutableStateFlow(emptyList())
    private var userId: String = ""
    private var gymId: Long = 0L
    private var lastUpdatedMillis: Long = 0L

    fun observeModules(
        gymId: Long,
        userId: String
    ): Flow<CacheResult<List<DashboardItem>>> {
        return HomeModuleFlow(
            flow = modulesState,
            cache = this,
            gymId = gymId,
            userId = userId
        )
    }

    fun saveModules(
        gymId: Long,
        userId: String,
        modules: List<DashboardItem>
    ) {
        // The time and ids are written before the list is published, so the check run for that
        // emission compares against them.
        lastUpdatedMillis = System.currentTimeMillis()
        this.gymId = gymId
        this.userId = userId
        modulesState.value = modules
    }

    fun clearTimestamp() {
        lastUpdatedMillis = 0L
    }

    class HomeModuleFlow(
        private val cache: HomeModuleCache,
        private val flow: Flow<List<DashboardItem>>,
        private val gymId: Long,
        private val userId: String
    ) : Flow<CacheResult<List<DashboardItem>>>  {
        override suspend fun collect(collector: FlowCollector<CacheResult<List<DashboardItem>>>) {
            flow.collect(HomeModuleFlowCollector(
                collector = collector,
                cache = cache,
                gymId = gymId,
                userId = userId
            ))
        }

        class HomeModuleFlowCollector(
            private val collector: FlowCollector<CacheResult<List<DashboardItem>>>,
            private val cache: HomeModuleCache,
            private val gymId: Long,
            private val userId: String
        ) : FlowCollector<List<DashboardItem>> {

            override suspend fun emit(value: List<DashboardItem>) {
                // An empty list becomes Missing; a non-empty one becomes Expired or Available.
                val expirable = value
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // A list saved for a different gym or user is reported as Expired rather
                        // than handed out.
                        if (cache.gymId != gymId || cache.userId != userId) {
                            return@let CacheResult.Expired

                        }

                        // For example, saved at 1,000 ms and checked at 90,000,000 ms gives
                        // 89,999,000 ms, which exceeds the 86,400,000 ms day, so the result is
                        // Expired. After clearTimestamp the gap is the whole current epoch time,
                        // which is always over a day.
                        val timeDifference = Math.abs(cache.lastUpdatedMillis - System.currentTimeMillis())
                        val dayInMillis = TimeUnit.DAYS.toMillis(1)

                        if (dayInMillis < timeDifference) {
                            return@let CacheResult.Expired
                        }

                        return@let CacheResult.Available(it)
                    }
                    ?: CacheResult.Missing

                collector.emit(expirable)
            }
        }
    }
}
