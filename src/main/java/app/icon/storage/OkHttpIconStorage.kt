/*
 * Downloads icons over HTTP and reads them back through an OkHttp disk cache. write fetches with
 * FORCE_NETWORK and, when that fails, checks for a cached copy with read. read uses FORCE_CACHE
 * and blocks its caller until the lookup ends. Both go through one client that has the given cache
 * attached.
 */
package app.icon.storage

import api.ApiErrors
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class OkHttpIconStorage(
    okHttpClient: OkHttpClient,
    cache: Cache,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    IconStorage {

    /**
     * Copy of the given client with the cache added, shared by write and read so both use the same
     * cache.
     */
    private val httpClient = okHttpClient.newBuilder().cache(cache).build()

    override suspend fun write(iconUrl: String, errorIfPresent: Boolean) {
        try {
            // Turns OkHttp's callback-based enqueue into a suspending call.
            suspendCancellableCoroutine<Response> { continuation ->
                val request = Request.Builder()
                    .url(iconUrl)
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()

                val call = httpClient.newCall(request)

                // Cancelling the coroutine also cancels the HTTP call.
                continuation.invokeOnCancellation {
                    call.cancel()
                }

                call.enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // A non-2xx status becomes ApiError carrying the body text, or an empty
                        // message when there is no body.
                        if (!response.isSuccessful) {
                            continuation.resumeWithException(
                                ApiErrors.ApiError(
                                    response.body?.string() ?: ""
                                )
                            )
                        } else {
                            // The body is closed without being read before write resumes.
                            response.body?.close()
                            continuation.resume(response)
                        }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }
                })
            }
        } catch (e: Exception) {
            // A failed download is ignored when a cached copy exists, unless errorIfPresent is set
            withContext(ioDispatcher) {
                // Rethrows when no cached copy can be read, or when errorIfPresent is set even
                // though one exists.
                if (read(iconUrl) == null || errorIfPresent) {
                    throw e
                }
            }
        }
    }

    /**
     * Any exception, or an unsuccessful response such as a cache miss under FORCE_CACHE, yields
     * null.
     */
    override fun read(iconUrl: String) = try {
        // runBlocking lets callers that cannot suspend use read, and it blocks their thread
        // meanwhile.
        runBlocking {
            withContext(ioDispatcher) {
                val request = Request.Builder()
                    .url(iconUrl)
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
                val response = httpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    response.body
                } else {
                    response.close()
                    null
                }
            }
        }?.byteStream()
    } catch (e: Exception) {
        null
    }
}
