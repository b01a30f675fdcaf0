/*
 * Suspending calls for one class schedule. One returns enrollment details for a user and site as a
 * ResultState; the other returns the enrollment schedule list for a site.
 */
package app.remote

import com.mindbodyonline.domain.EnrollmentSchedule
import app.model3.ResultState

interface EnrollmentRepository {
    suspend fun fetchEnrollmentDetails(
        classScheduleId: String,
        userId: String,
        siteId: String
    ): ResultState

    suspend fun getEnrollmentSchedule(
        classScheduleId: String,
        siteId: String,
        source: FetchSource? = null
    ): List<EnrollmentSchedule>
}
