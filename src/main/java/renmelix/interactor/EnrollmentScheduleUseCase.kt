/*
 * Fetches the schedule entries of one class schedule id from the enrollment repository, for the
 * site of the currently selected location.
 */
package renmelix.interactor

import app.remote.EnrollmentRepository
import com.mindbodyonline.domain.EnrollmentSchedule
import feature.location.interactor.GetSelectedLocationSubscriberId
import renmelix.model.EnrollmentScheduleRequest

/** Loads the schedule of an enrollment in the selected gym. */
class EnrollmentScheduleUseCase(
    private val enrollmentRepository: EnrollmentRepository,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId
) {
    /**
     * The site id is read on each call, so it follows a change of location.
     */
    suspend operator fun invoke(request: EnrollmentScheduleRequest): List<EnrollmentSchedule> =
        enrollmentRepository.getEnrollmentSchedule(
            classScheduleId = request.classScheduleId,
            siteId = getSelectedLocationSubscriberId.asSuspending().value
        )
}
