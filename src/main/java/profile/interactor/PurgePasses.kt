/*
 * Deletes every cached pass on the default dispatcher and ignores its parameter.
 */
package profile.interactor

import app.db.dao.PassDao2
import app.autocomplete.DispatcherProvider
import app.model3.AsyncFunction
import kotlinx.coroutines.withContext

internal class PurgePasses(
    private val cachedPassesRepository: PassDao2,
    private val dispatchers: DispatcherProvider
) : AsyncFunction<Unit, Unit> {

  override suspend fun invoke(param: Unit?) {
    // withContext suspends the caller until the deletion finishes.
    withContext(dispatchers.defaultDispatcher) { cachedPassesRepository.deleteAll() }
  }
}
