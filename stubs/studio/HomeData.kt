// Stand-in for the studio's backend (which can't be had): the studio's home screen settings, class schedule and
// members' visits, which HomeRoutes serves.
package studio

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Which home screen modules a gym shows: a welcome message (when [welcomeTitle] is set), the signed-in member's
 * next visit (or that there is none), the member's last visit, and the gym's upcoming classes.
 */
data class HomeSettings(
    val welcomeTitle: String? = null,
    val welcomeBody: String? = null,
    val nextVisit: Boolean = true,
    val lastVisit: Boolean = true,
    val upcomingClasses: Boolean = true,
    /** How many upcoming classes the module lists. */
    val upcomingClassCount: Int = 3,
)

data class StaffMember(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val bio: String = "",
    val imageUrl: String = "",
)

/** One scheduled class of a gym. */
data class StudioClass(
    val instanceId: Long,
    val classId: Long,
    val gymId: Int,
    val name: String,
    val start: ZonedDateTime,
    val durationMinutes: Int,
    val staff: StaffMember,
    val capacity: Int = 20,
    /** The page of the class's livestream, for a class also streamed live. */
    val livestreamUrl: String? = null,
) {
    val end: ZonedDateTime get() = start.plusMinutes(durationMinutes.toLong())
}

enum class VisitStatus { BOOKED, SIGNED_IN, CANCELLED }

data class VisitReview(val reviewId: Long, val rating: Int, val body: String)

/** A member's visit (booking) of a class. */
data class MemberVisit(
    val visitId: Long,
    val memberEmail: String,
    val classInstanceId: Long,
    var status: VisitStatus,
    var review: VisitReview? = null,
)

/** The home screen data of the studio; callers synchronize on the [Studio] that holds it. */
class HomeData(
    val settings: MutableMap<Int, HomeSettings>,
    val classes: MutableList<StudioClass>,
    /** The studio's member accounts (Studio.members). */
    val members: List<MemberAccount>,
    /** The family members the members may act for (ProfileData's related users). */
    val familyMembers: List<MemberAccount>,
    val visits: MutableList<MemberVisit>,
    /** A class of the schedule's timetable (ScheduleData) as the home data holds its classes, by its id. */
    private val timetableClass: (Long) -> StudioClass?,
) {
    fun settingsOf(gymId: Int): HomeSettings = settings[gymId] ?: HomeSettings()

    /** The member the app names by their identity user id or their email. */
    fun member(userId: String?): MemberAccount? =
        userId?.let { id -> (members + familyMembers).find { id.equals(it.identityUserId, ignoreCase = true) || id.equals(it.email, ignoreCase = true) } }

    fun studioClass(instanceId: Long): StudioClass? = classes.find { it.instanceId == instanceId }

    /** The class a visit is of: one of the home data's, else one of the schedule's timetable. */
    fun visitClass(instanceId: Long): StudioClass? = studioClass(instanceId) ?: timetableClass(instanceId)

    fun visitsOf(member: MemberAccount): List<Pair<MemberVisit, StudioClass>> =
        visits.filter { it.memberEmail.equals(member.email, ignoreCase = true) && it.status != VisitStatus.CANCELLED }
            .mapNotNull { visit -> visitClass(visit.classInstanceId)?.let { visit to it } }

    companion object {
        /** The seeded member: one upcoming class (booked) and one past visit (signed in) at the first location, a live class at the second. */
        const val MEMBER_EMAIL = "member@horizon-fitness.example"
        const val MEMBER_IDENTITY_USER_ID = "b7c1a2e0-0001-4000-8000-000000000001"
        /** The member's family member (ProfileData's related user Sam Morgan): one upcoming class at the first location. */
        const val FAMILY_MEMBER_EMAIL = "sam.morgan@horizon-fitness.example"
        const val FAMILY_MEMBER_IDENTITY_USER_ID = "c51e7a02-3d4b-4f6a-9e8d-2a1b3c4d5e66"

        /** The home data of [studio] in its plainest form, its times relative to [today]. */
        fun seed(studio: Studio, today: LocalDate = LocalDate.now()): HomeData {
            val first = studio.gyms[0]
            val second = studio.gyms[1]
            val maya = StaffMember(301, "Maya", "Lopez", "Yoga and mobility coach.")
            val jordan = StaffMember(302, "Jordan", "Lee", "Strength and HIIT coach.")
            val sam = StaffMember(303, "Sam", "Rivera", "Cycling and aqua coach.")
            fun at(gym: Gym, day: LocalDate, hour: Int, minute: Int = 0): ZonedDateTime =
                ZonedDateTime.of(day, LocalTime.of(hour, minute), ZoneId.of(gym.timezoneId))
            val classes = mutableListOf(
                StudioClass(7001, 71, first.id, "Morning Yoga", at(first, today.plusDays(1), 9), 60, maya),
                StudioClass(7002, 72, first.id, "HIIT Express", at(first, today.plusDays(1), 18), 45, jordan),
                StudioClass(7003, 73, first.id, "Spin Class", at(first, today.plusDays(2), 7), 45, sam),
                StudioClass(7004, 74, first.id, "Pilates Core", at(first, today.plusDays(3), 12), 50, maya),
                StudioClass(7005, 75, first.id, "Pilates Core", at(first, today.minusDays(2), 18), 50, maya),
                StudioClass(7101, 81, second.id, "Aqua Fit", at(second, today.plusDays(1), 10), 45, sam),
                // streamed live, starting within the hour (its check-in window is open)
                StudioClass(
                    7102, 82, second.id, "Live Yoga Flow",
                    ZonedDateTime.now(ZoneId.of(second.timezoneId)).plusMinutes(30).withSecond(0).withNano(0), 45, maya,
                    livestreamUrl = "https://live.horizon-fitness.example/classes/7102",
                ),
            )
            return HomeData(
                settings = mutableMapOf(
                    first.id to HomeSettings(
                        welcomeTitle = "Welcome to ${first.name}",
                        welcomeBody = "Book classes, check in and keep track of your visits.",
                    ),
                    second.id to HomeSettings(
                        welcomeTitle = "Welcome to ${second.name}",
                        welcomeBody = "Our pool and studios are open seven days a week.",
                        upcomingClasses = false,
                    ),
                ),
                classes = classes,
                members = studio.members,
                familyMembers = studio.profile.related.map { it.user },
                visits = mutableListOf(
                    MemberVisit(5001, MEMBER_EMAIL, 7001, VisitStatus.BOOKED),
                    MemberVisit(5002, MEMBER_EMAIL, 7005, VisitStatus.SIGNED_IN),
                    MemberVisit(5003, MEMBER_EMAIL, 7102, VisitStatus.BOOKED),
                    MemberVisit(5004, FAMILY_MEMBER_EMAIL, 7002, VisitStatus.BOOKED),
                ),
                timetableClass = { studio.schedule.timetableClass(it) },
            )
        }
    }
}
