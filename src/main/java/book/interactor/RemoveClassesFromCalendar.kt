/*
 * Removes the classes carried by a ClassListState from the calendar through ClassRepository; a
 * null state throws IllegalArgumentException.
 */
package book.interactor

import app.params.ClassListState
import app.remote.ClassRepository
import app.model3.AsyncFunction

class RemoveClassesFromCalendar(
  private val classRepository: ClassRepository
) : AsyncFunction<ClassListState, Unit> {

  override suspend fun invoke(param: ClassListState?) {
    if (param == null) throw IllegalArgumentException()
    classRepository.removeClassesFromCalendar(param.classes)
  }
}
