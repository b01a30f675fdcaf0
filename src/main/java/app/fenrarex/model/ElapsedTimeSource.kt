/*
 * Abstracts a suspending read of elapsed seconds, which may throw ApiException.
 */
package app.fenrarex.model

import payment.authentication.ApiException

interface ElapsedTimeSource {
    @Throws(ApiException::class)
    suspend fun getElapsedSeconds(): Long
}
