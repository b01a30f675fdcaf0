/*
 * Stores and reads icons keyed by URL, and offers a bulk write that runs the single writes
 * concurrently.
 */
package app.icon.storage

import java.io.InputStream
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

interface IconStorage {
    suspend fun write(iconUrl: String, errorIfPresent: Boolean)
    fun read(iconUrl: String): InputStream?
    suspend fun writeAll(iconUrls: List<String>, errorIfPresent: Boolean = false) = coroutineScope {
        iconUrls.forEach {
            launch {
                write(it, errorIfPresent)
            }
        }
    }
}
