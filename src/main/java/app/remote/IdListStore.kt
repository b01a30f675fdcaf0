/*
 * Suspending calls that list stored Long ids and delete one or several of them.
 */
package app.remote

interface IdListStore {
    suspend fun getAllIds(): List<Long>
    suspend fun deleteById(id: Long)
    suspend fun deleteByIds(ids: List<Long>)
}
