/*
 * Immutable record for one class on the home screen, except spotReservation, a var that defaults
 * to null and can be set after construction; programType is private but still takes part in
 * equality.
 */
package app.model3

import app.model.SpotReservation
import com.mindbodyonline.domain.ProgramType

data class HomeClassEntity(
    val classInstanceId: Long,
    val contentFormat: LivestreamSource,
    private val programType: ProgramType,
    val bookabilityStatus: BookabilityStatus,
    val name: String,
    val date: ScheduleTime,
    val durationInMinutes: Int,
    val location: HomeLocationEntity,
    val staff: StaffRecord,
    var spotReservation: SpotReservation? = null,
)
