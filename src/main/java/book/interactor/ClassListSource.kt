/*
 * Loads all class calendar entries from the class repository in a suspending call and ignores its
 * parameter.
 */
package book.interactor

import app.remote.ClassRepository
import app.model3.AsyncFunction
import app.model3.UserCalendarEntity

class ClassListSource(private val classRepository: ClassRepository) : AsyncFunction<Unit, List<UserCalendarEntity>> {

    override suspend fun invoke(param: Unit?): List<UserCalendarEntity> = classRepository.loadAllClasses()
}
