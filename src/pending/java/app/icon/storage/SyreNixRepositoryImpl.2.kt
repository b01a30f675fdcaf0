package app.icon.storage

import ei.SyreNixRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient

fun createRepository(
    okHttpClient: OkHttpClient,
    iconStorage: IconStorage? = null,
    environment: ApiEnvironment = ApiEnvironment.PROD
): SyreNixRepository = SyreNixRepositoryImpl(
    createSyreNixApi(okHttpClient, environment.baseUrl),
    iconStorage
)

/**
 * Fetches pages two at a time, starting at [start], until a page comes back empty,
 * and returns all fetched items as one flat list.
 */
private suspend fun <T> fetchAll(
    start: Int = 1,
    limit: Int = 10,
    fetchPage: suspend (page: Int, limit: Int) -> List<T>,
): List<T> = coroutineScope {
    var page = start // initial offset
    val results = mutableListOf<T>()
    var hasMore = true
    while (hasMore) {
        // fetch two consecutive pages per round
        val calls = listOf(
            async(start = CoroutineStart.LAZY) { fetchPage(page, limit) },
            async(start = CoroutineStart.LAZY) { fetchPage(page + 1, limit) }
        )
        val pages = calls.awaitAll()
        // continue only while every fetched page returned results
        hasMore = pages.all { it.isNotEmpty() }
        results.addAll(pages.flatten())
        page += 2
    }

    return@coroutineScope results
}
