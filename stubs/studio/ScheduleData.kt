// Stand-in for the studio's backend (which can't be had): the class schedule of each location, for the coming days.
package studio

import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/** An instructor of the studio (the staff members of HomeData). */
data class Instructor(val id: Long, val firstName: String, val lastName: String, val bio: String) {
    val name: String get() = "$firstName $lastName"
}

/** A class type (class description) of a site's program. */
data class ClassType(val id: Int, val siteId: Int, val programId: Int, val name: String, val description: String)

/**
 * One class on the schedule of the gym [gymId] (its site's location), held in the gym's time zone;
 * [booked] of its [capacity] spots are taken.
 */
data class ScheduledClass(
    val id: Int,
    val gymId: Int,
    val type: ClassType,
    val instructorId: Long,
    val date: LocalDate,
    val start: LocalTime,
    val end: LocalTime,
    val capacity: Int,
    var booked: Int,
    var cancelled: Boolean = false,
) {
    /** The class schedule (recurring series) this class belongs to: its gym, class type and start hour. */
    val scheduleId: Int get() = gymId * 10000 + (type.id % 10) * 100 + start.hour
}

/**
 * A tab of a site's schedule (its subscriber tabs): a [kind] of booking ("reservation" for classes, "enrollment",
 * "appointment", else a link to [tabData]) over the programs [groupIds].
 */
data class ScheduleTab(
    val tabId: Int,
    val siteId: Int,
    val name: String,
    val sortOrder: Int,
    val kind: String,
    val groupIds: List<Int>,
    val tabData: String? = null,
)

/**
 * The studio's class schedule: each gym's weekly timetable for the coming days, together with the classes the home
 * screen data holds ([Studio.home], read each time so bookings and cancellations there show here too), taught by the
 * studio's staff members; and each site's schedule tabs.
 */
class ScheduleData(
    private val studio: Studio,
    /** Each gym's timetable classes (a test may add one). */
    val timetable: MutableList<ScheduledClass>,
    val tabs: List<ScheduleTab>,
) {
    /** Every class: the timetable's and the home data's. */
    val classes: List<ScheduledClass>
        get() = timetable + studio.home.classes.map(::fromHome)

    val instructors: List<Instructor>
        get() = studio.home.classes.map { it.staff }.distinctBy { it.id }
            .map { Instructor(it.id, it.firstName, it.lastName, it.bio) }

    fun instructor(id: Long): Instructor? = instructors.find { it.id == id }

    /** The classes of [gym] starting at or after [from] (and before [until] if given), in start order. */
    fun classesOf(gym: Gym, from: ZonedDateTime?, until: ZonedDateTime?, programIds: Set<Int>): List<ScheduledClass> {
        val zone = ZoneId.of(gym.timezoneId)
        return classes.filter { it.gymId == gym.id }
            .filter { programIds.isEmpty() || it.type.programId in programIds }
            .filter { c ->
                val start = ZonedDateTime.of(c.date, c.start, zone)
                (from == null || !start.isBefore(from)) && (until == null || start.isBefore(until))
            }
            .sortedWith(compareBy({ it.date }, { it.start }))
    }

    /** The instructors who teach a class of [siteId] on or after [from]. */
    fun instructorsTeaching(siteId: Int, gyms: List<Gym>, from: LocalDate): List<Instructor> {
        val gymIds = gyms.filter { it.siteId == siteId }.map { it.id }.toSet()
        val ids = classes.filter { it.gymId in gymIds && !it.date.isBefore(from) }.map { it.instructorId }.toSet()
        return instructors.filter { it.id in ids }.sortedBy { it.lastName }
    }

    /** A class of the timetable as the home data holds its classes (the members' visits of it are served with theirs). */
    fun timetableClass(id: Long): StudioClass? = timetable.find { it.id.toLong() == id }?.let { c ->
        val staff = studio.home.classes.map { it.staff }.first { it.id == c.instructorId }
        StudioClass(c.id.toLong(), c.type.id.toLong(), c.gymId, c.type.name, studio.classBookings.start(c),
            // a class past midnight ends the next day
            Duration.between(c.start, c.end).let { if (it.isNegative) it.plusDays(1) else it }.toMinutes().toInt(), staff, c.capacity)
    }

    /** A class of the home data as the schedule holds it; its bookings are the members' visits that stand. */
    private fun fromHome(c: StudioClass): ScheduledClass {
        val gym = studio.gym(c.gymId)!!
        val start = c.start.withZoneSameInstant(ZoneId.of(gym.timezoneId))
        return ScheduledClass(
            id = c.instanceId.toInt(), gymId = c.gymId,
            type = ClassType(c.classId.toInt(), gym.siteId, 1, c.name, ""),
            instructorId = c.staff.id, date = start.toLocalDate(), start = start.toLocalTime(),
            end = start.plusMinutes(c.durationMinutes.toLong()).toLocalTime(), capacity = c.capacity,
            booked = studio.home.visits.count { it.classInstanceId == c.instanceId && it.status != VisitStatus.CANCELLED },
        )
    }

    companion object {
        /** Days of timetable classes seeded from today on. */
        const val DAYS = 14

        /**
         * Each gym's weekly timetable (weekdays and weekends differ) laid out over [DAYS] days from today in the gym's
         * time zone, taught by the home data's staff; every site has its own class types (program 1: classes) and one
         * schedule tab, "Classes".
         */
        fun seed(studio: Studio): ScheduleData {
            val staff = studio.home.classes.map { it.staff }.distinctBy { it.id }
            fun teacher(i: Int) = staff[i % staff.size]
            val types = mutableListOf<ClassType>()
            val classes = mutableListOf<ScheduledClass>()
            val tabs = mutableListOf<ScheduleTab>()
            var nextClassId = 5001
            studio.sites.forEach { site ->
                tabs += ScheduleTab(tabId = site.id * 10 + 1, siteId = site.id, name = "Classes", sortOrder = 1,
                    kind = "reservation", groupIds = listOf(1))
                tabs += AppointmentData.tabs(site.id)
                fun type(offset: Int, name: String, description: String) =
                    ClassType(site.id * 10 + offset, site.id, 1, name, description).also { types += it }
                val yoga = type(1, "Sunrise Yoga", "A gentle flow to start the day.")
                val hiit = type(2, "Lunchtime HIIT", "Forty-five minutes of intervals.")
                val spin = type(3, "Spin", "Indoor cycling to music.")
                val pilates = type(4, "Pilates", "Core strength on the mat.")
                val weekday = listOf(
                    Triple(yoga, LocalTime.of(6, 30), 60) to teacher(0),
                    Triple(hiit, LocalTime.of(12, 0), 45) to teacher(1),
                    Triple(spin, LocalTime.of(17, 30), 50) to teacher(2),
                    Triple(pilates, LocalTime.of(19, 0), 60) to teacher(0),
                )
                val weekend = listOf(
                    Triple(yoga, LocalTime.of(8, 0), 75) to teacher(0),
                    Triple(spin, LocalTime.of(11, 0), 50) to teacher(2),
                )
                studio.gymsOfSite(site.id).forEach { gym ->
                    val today = LocalDate.now(ZoneId.of(gym.timezoneId))
                    for (day in 0 until DAYS) {
                        val date = today.plusDays(day.toLong())
                        val isWeekend = date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY
                        (if (isWeekend) weekend else weekday).forEach { (slot, instructor) ->
                            val (classType, start, minutes) = slot
                            classes += ScheduledClass(
                                id = nextClassId++, gymId = gym.id, type = classType, instructorId = instructor.id,
                                date = date, start = start, end = start.plusMinutes(minutes.toLong()),
                                capacity = 20, booked = (nextClassId * 7) % 12,
                            )
                        }
                    }
                }
            }
            return ScheduleData(studio, classes, tabs)
        }
    }
}
