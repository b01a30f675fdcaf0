/*
 * Fetches one class's details by class id and site id, and never returns null.
 */
package book.interactor

import app.params.GetClassDetailsParam
import app.model3.ClassEntity
import app.remote.ClassRepository
import app.model3.AsyncFunction

class GetClassDetails(private val classRepository: ClassRepository) : AsyncFunction<GetClassDetailsParam?, ClassEntity> {
    override suspend fun invoke(param: GetClassDetailsParam?): ClassEntity {
        if (param == null) throw IllegalArgumentException()

        // The site id is passed as the subscriber id. A missing result throws the same exception
        // as a null parameter.
        return classRepository.fetchClassDetailsSuspend(
            classId = param.classId,
            subscriberId = param.siteId
        ) ?: throw IllegalArgumentException()
    }
}
