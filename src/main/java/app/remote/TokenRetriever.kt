/*
 * Suspending call that yields a non-null AccessToken; the FetchSource defaults to null.
 */
package app.remote

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

interface TokenRetriever {
    suspend fun retrieveToken(source: FetchSource?=null): AccessToken
}
