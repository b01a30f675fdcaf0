/*
 * Books enrollments and reads enrollment schedules for a class on a site. Booking sends a body
 * with only the class schedule id and turns the HTTP result into a ResultState, reading the error
 * body's message on failure. Schedule reads choose between the schedule cache and the enrollment
 * service by FetchSource, and network reads write their result back to the cache unless caching is
 * skipped.
 */
package app.checkin

import app.db.dao.EnrollmentScheduleCache
import app.mapper.toEnrollmentSchedules
import app.model3.ResultState
import app.remote.EnrollmentRepository
import app.remote.FetchSource
import com.weldaza.fma.core.data.remote.model.ConnectError
import com.google.gson.Gson
import com.mindbodyonline.connect.api.model.BookEnrollmentBody
import com.mindbodyonline.domain.EnrollmentSchedule
import connect.ConnectEnrollmentService
import connect.ConnectUserService

class EnrollmentRepositoryImpl(
	private val connectEnrollmentService: ConnectEnrollmentService,
	private val connectUserService: ConnectUserService,
	private val enrollmentScheduleCache: EnrollmentScheduleCache
) : EnrollmentRepository {
	companion object {}

	override suspend fun fetchEnrollmentDetails(
		classScheduleId: String,
		userId: String,
		siteId: String,
	): ResultState {
		val response = connectUserService.bookEnrollment(
			requestBody = BookEnrollmentBody(classScheduleId, null, null, null),
			connectSite = siteId,
			userId = userId
		)

		return when (response.isSuccessful) {
			true -> ResultState.Idle
			false -> {
				val errorBody = response.errorBody()?.string().orEmpty()
				// A missing or empty error body makes Gson return null, so the message becomes
				// empty and the result is a Failure with empty text.
				val errorMessage = Gson().fromJson(errorBody, ConnectError::class.java)?.message.orEmpty()

				// Matching is case-insensitive, so a message such as "Class Requires Payment"
				// gives Done rather than Failure.
				when (errorMessage.lowercase().contains("requires payment")) {
					true -> ResultState.Done
					else -> ResultState.Failure(errorMessage)
				}
			}
		}
	}

	override suspend fun getEnrollmentSchedule(
		classScheduleId: String,
		siteId: String,
		source: FetchSource?
	): List<EnrollmentSchedule> {
		return when (source) {
			is FetchSource.LocalOnlySource -> getCachedEnrollmentSchedules(classScheduleId, siteId).orEmpty()
			is FetchSource.NetworkOnlySource -> getEnrollmentScheduleFromNetwork(classScheduleId, siteId)
			is FetchSource.CachedSource -> getEnrollmentScheduleFromNetwork(
				classScheduleId,
				siteId,
				source.skipCaching
			)
			// With no source, a cache miss (null) falls through to the network, which then fills
			// the cache; LocalOnlySource instead turns a miss into an empty list.
			null -> getCachedEnrollmentSchedules(classScheduleId, siteId)
				?: getEnrollmentScheduleFromNetwork(classScheduleId, siteId)
		}
	}

	private fun getCachedEnrollmentSchedules(
		classScheduleId: String,
		siteId: String
	): List<EnrollmentSchedule>? =
		enrollmentScheduleCache.getSchedules(siteId, classScheduleId)

	private suspend fun getEnrollmentScheduleFromNetwork(
		classScheduleId: String,
		siteId: String,
		skipCaching: Boolean = false
	): List<EnrollmentSchedule> {
		// An empty response is returned as an empty list and never cached
		val schedules = connectEnrollmentService.getEnrollmentSchedule(siteId, classScheduleId).body()?.schedules
			?.toEnrollmentSchedules() ?: return emptyList()

		// Only CachedSource can pass true here; every other network path uses the default and
		// always writes the cache.
		if (!skipCaching) {
			enrollmentScheduleCache.putSchedules(siteId, classScheduleId, schedules)
		}

		return schedules
	}
}
