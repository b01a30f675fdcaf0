// Stand-in for the studio's backend (which can't be had): each site's appointment types, the staff's hours for them,
// the members' booked appointments, and the sites' enrollments (workshops) with their enrolled members.
package studio

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/** An appointment (session) type of a site's appointment program, [minutes] long. */
data class AppointmentType(
    val id: Int, val siteId: Int, val programId: Int, val programName: String,
    val name: String, val description: String, val minutes: Int,
)

/** The staff member [staffId] takes appointments of [typeIds] at the gym [gymId] every day from [from] until [until]. */
data class StaffHours(val gymId: Int, val staffId: Long, val typeIds: Set<Int>, val from: LocalTime, val until: LocalTime)

/** A member's appointment; its id is also its visit's id. Times are the gym's local times. */
data class BookedAppointment(
    val id: Long, val memberEmail: String, val gymId: Int, val typeId: Int, val staffId: Long,
    val start: LocalDateTime, val end: LocalDateTime, val notes: String, var cancelled: Boolean = false,
)

/**
 * An enrollment (workshop) of a gym: it meets on [days] between [startDate] and [endDate] from [start] to [end];
 * [enrolled] holds the members' emails, at most [capacity].
 */
data class Workshop(
    val id: Int, val gymId: Int, val programId: Int, val name: String, val description: String, val staffId: Long,
    val startDate: LocalDate, val endDate: LocalDate, val start: LocalTime, val end: LocalTime, val days: Set<DayOfWeek>,
    val capacity: Int, val enrolled: MutableList<String> = mutableListOf(),
)

/** Appointments and enrollments of the studio; callers synchronize on the [Studio] that holds it. */
class AppointmentData(
    private val studio: Studio,
    val types: List<AppointmentType>,
    val hours: List<StaffHours>,
    val workshops: List<Workshop>,
) {
    val appointments = mutableListOf<BookedAppointment>()
    private var nextId = 9001L

    fun type(id: Int): AppointmentType? = types.find { it.id == id }

    fun typesOf(siteId: Int, programIds: Set<Int>): List<AppointmentType> =
        types.filter { it.siteId == siteId && (programIds.isEmpty() || it.programId in programIds) }

    private fun booked(gymId: Int, staffId: Long, day: LocalDate): List<BookedAppointment> =
        appointments.filter { !it.cancelled && it.gymId == gymId && it.staffId == staffId && it.start.toLocalDate() == day }
            .sortedBy { it.start }

    /** The free stretches of [hours] on [day] (from now on): its hours less the appointments booked in them. */
    fun freeTimes(hours: StaffHours, day: LocalDate): List<Pair<LocalDateTime, LocalDateTime>> {
        val now = LocalDateTime.now(ZoneId.of(studio.gym(hours.gymId)!!.timezoneId))
        var from = maxOf(day.atTime(hours.from), now.withSecond(0).withNano(0).plusMinutes(30L - now.minute % 30))
        val free = mutableListOf<Pair<LocalDateTime, LocalDateTime>>()
        for (taken in booked(hours.gymId, hours.staffId, day) + null) {
            val until = taken?.start ?: day.atTime(hours.until)
            if (from < until) free += from to until
            if (taken != null) from = maxOf(from, taken.end)
        }
        return free
    }

    /** Books [type] with [staffId] at [gym] from [start] for [member]; null when that time is not free. */
    fun book(member: MemberAccount, gym: Gym, type: AppointmentType, staffId: Long, start: LocalDateTime, notes: String): BookedAppointment? {
        val end = start.plusMinutes(type.minutes.toLong())
        val hours = hours.find { it.gymId == gym.id && it.staffId == staffId && type.id in it.typeIds } ?: return null
        if (freeTimes(hours, start.toLocalDate()).none { (from, until) -> !start.isBefore(from) && !end.isAfter(until) }) return null
        return BookedAppointment(nextId++, member.email, gym.id, type.id, staffId, start, end, notes).also { appointments += it }
    }

    fun appointment(id: Long): BookedAppointment? = appointments.find { it.id == id }

    fun workshop(id: Int): Workshop? = workshops.find { it.id == id }

    /** Enrolls [member] in [workshop]: each of its sessions is a class of the home data, with the member's visit. */
    fun enroll(member: MemberAccount, workshop: Workshop) {
        workshop.enrolled += member.email
        val gym = studio.gym(workshop.gymId)!!
        val staff = studio.home.classes.first { it.staff.id == workshop.staffId }.staff
        val minutes = java.time.Duration.between(workshop.start, workshop.end).toMinutes().toInt()
        generateSequence(workshop.startDate) { it.plusDays(1) }.takeWhile { !it.isAfter(workshop.endDate) }
            .filter { it.dayOfWeek in workshop.days }.forEachIndexed { i, day ->
                val id = workshop.id * 100L + i
                if (studio.home.studioClass(id) == null) studio.home.classes += StudioClass(id, workshop.id.toLong(), gym.id,
                    workshop.name, java.time.ZonedDateTime.of(day, workshop.start, ZoneId.of(gym.timezoneId)), minutes, staff, workshop.capacity)
                studio.home.visits += MemberVisit(nextId++, member.email, id, VisitStatus.BOOKED)
            }
    }

    companion object {
        const val APPOINTMENT_PROGRAM = 20
        const val WORKSHOP_PROGRAM = 30

        /**
         * Each site: two appointment types (personal training with the home data's strength coach in the mornings,
         * a sports massage with its yoga coach in the afternoons) and two workshops at each of its gyms; the site's
         * schedule gets an "Appointments" and a "Workshops" tab ([tabs]).
         */
        fun seed(studio: Studio): AppointmentData {
            val staff = studio.home.classes.map { it.staff }.distinctBy { it.id }
            val types = mutableListOf<AppointmentType>()
            val hours = mutableListOf<StaffHours>()
            val workshops = mutableListOf<Workshop>()
            studio.sites.forEach { site ->
                val training = AppointmentType(site.id * 10 + 6, site.id, APPOINTMENT_PROGRAM, "Appointments",
                    "Personal Training", "One hour with a coach.", 60).also { types += it }
                val massage = AppointmentType(site.id * 10 + 7, site.id, APPOINTMENT_PROGRAM, "Appointments",
                    "Sports Massage", "Thirty minutes of recovery.", 30).also { types += it }
                studio.gymsOfSite(site.id).forEach { gym ->
                    hours += StaffHours(gym.id, staff[1].id, setOf(training.id), LocalTime.of(9, 0), LocalTime.of(12, 0))
                    hours += StaffHours(gym.id, staff[0].id, setOf(massage.id), LocalTime.of(13, 0), LocalTime.of(16, 0))
                    val today = LocalDate.now(ZoneId.of(gym.timezoneId))
                    workshops += Workshop(gym.id * 100 + 1, gym.id, WORKSHOP_PROGRAM, "Olympic Lifting Basics",
                        "Four Saturdays of technique.", staff[1].id, today.plusDays(1), today.plusDays(28),
                        LocalTime.of(10, 0), LocalTime.of(12, 0), setOf(DayOfWeek.SATURDAY), capacity = 12)
                    workshops += Workshop(gym.id * 100 + 2, gym.id, WORKSHOP_PROGRAM, "Mindful Running Clinic",
                        "Two evenings on form and breathing.", staff[2].id, today.plusDays(10), today.plusDays(17),
                        LocalTime.of(18, 0), LocalTime.of(19, 30), setOf(today.plusDays(10).dayOfWeek), capacity = 8)
                }
            }
            return AppointmentData(studio, types, hours, workshops)
        }

        /** A site's schedule tabs for appointments and workshops. */
        fun tabs(siteId: Int): List<ScheduleTab> = listOf(
            ScheduleTab(siteId * 10 + 2, siteId, "Appointments", 2, "appointment", listOf(APPOINTMENT_PROGRAM)),
            ScheduleTab(siteId * 10 + 3, siteId, "Workshops", 3, "enrollment", listOf(WORKSHOP_PROGRAM)),
        )
    }
}
