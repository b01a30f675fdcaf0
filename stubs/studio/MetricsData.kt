// Stand-in for the studio's backend (which can't be had): the members' workout results (performance metrics),
// which MetricsRoutes serves.
package studio

import java.time.ZonedDateTime

/**
 * The workout results of one class visit ([appointmentId]) of the client [clientId] at the site [siteId]; the class
 * ([classInstanceId], its external id) is a home data class or one of its own. [heartRates] holds the heart rate of
 * each minute; average, peak and the seconds in each zone come from it.
 */
data class WorkoutResult(
    val clientId: String,
    val siteId: Int,
    val appointmentId: Long,
    val classInstanceId: Long,
    val className: String,
    val staff: StaffMember,
    val start: ZonedDateTime,
    val durationMinutes: Int,
    val activityTypeId: Int,
    val activityTypeName: String,
    val calories: Int,
    val points: Int,
    val distanceMiles: Double,
    val averageWatts: Double,
    val maxWatts: Double,
    val heartRates: List<Int>,
) {
    val averageHeartRate: Int get() = heartRates.average().toInt()
    val maxHeartRate: Int get() = heartRates.max()
    val end: ZonedDateTime get() = start.plusMinutes(durationMinutes.toLong())

    /** Seconds in each zone: zone i starts at zoneStarts[i] bpm (below the first counts as zone 0). */
    fun zoneSeconds(zoneStarts: List<Int>): List<Int> =
        zoneStarts.indices.map { zone -> 60 * heartRates.count { hr -> (zoneStarts.indexOfLast { hr >= it }).coerceAtLeast(0) == zone } }
}

/** The metrics service's results, with the heart-rate zones (start bpm) and their colors it reports. */
class MetricsData(
    val results: MutableList<WorkoutResult>,
    val zoneStarts: List<Int> = listOf(90, 110, 130, 150, 170),
    val zoneColors: List<String> = listOf("#9E9E9E", "#2196F3", "#4CAF50", "#FF9800", "#F44336"),
) {
    fun resultsOf(clientId: String, siteId: Int): List<WorkoutResult> =
        results.filter { it.clientId == clientId && it.siteId == siteId }

    companion object {
        /** The seeded member's three past classes: the home data's last visit (Pilates Core), a spin class that week and a
         * HIIT class the week before. */
        fun seed(studio: Studio): MetricsData {
            val home = studio.home
            val member = home.members.first()
            val visit = home.visits.first { it.memberEmail == member.email && it.status == VisitStatus.SIGNED_IN }
            val pilates = home.studioClass(visit.classInstanceId)!!
            val gym = studio.gym(pilates.gymId)!!
            val spinStart = pilates.start.minusDays(3).withHour(7)
            return MetricsData(
                mutableListOf(
                    WorkoutResult(
                        member.clientIds[gym.siteId]!!, gym.siteId, visit.visitId, pilates.instanceId, pilates.name,
                        pilates.staff, pilates.start, pilates.durationMinutes, 2, "Heart Rate", 310, 42, 0.0, 0.0, 0.0,
                        List(pilates.durationMinutes) { m -> 96 + minOf(m, 15) * 3 + (m % 4) * 2 - maxOf(0, m - 42) * 5 },
                    ),
                    WorkoutResult(
                        member.clientIds[gym.siteId]!!, gym.siteId, visit.visitId - 10, pilates.instanceId - 10, "Spin Class",
                        StaffMember(303, "Sam", "Rivera"), spinStart, 45, 1, "Cycling", 455, 57, 12.4, 148.0, 236.0,
                        List(45) { m -> 100 + minOf(m, 10) * 6 + (m % 5) * 3 - maxOf(0, m - 38) * 6 },
                    ),
                    WorkoutResult(
                        member.clientIds[gym.siteId]!!, gym.siteId, visit.visitId - 20, pilates.instanceId - 20, "HIIT Express",
                        StaffMember(302, "Jordan", "Lee"), pilates.start.minusDays(10), 45, 2, "Heart Rate", 390, 51, 0.0, 0.0, 0.0,
                        List(45) { m -> 104 + minOf(m, 8) * 7 + (m % 3) * 4 - maxOf(0, m - 40) * 8 },
                    ),
                ),
            )
        }
    }
}
