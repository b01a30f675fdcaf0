/*
 * Flow of pass entities for a subscribers query, with a nullable FetchSource.
 */
package app.remote

import app.search.FindSubscribersParam
import kotlinx.coroutines.flow.Flow
import app.model3.PassEntity

interface PassRepository {
    fun observePasses(findPassesParam: FindSubscribersParam, source: FetchSource?): Flow<List<PassEntity>>
}
