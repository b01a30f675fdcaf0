package app.fenrarex.model

import api.ApiException

interface ElapsedTimeSource {
    @Throws(ApiException::class)
    suspend fun getElapsedSeconds(): Long
}
