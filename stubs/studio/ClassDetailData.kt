// Stand-in for the studio's backend (which can't be had): class bookings as the class details screen makes them,
// on the schedule's classes and the members' visits (HomeData), waitlists and passes (ProfileData).
package studio

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/** A member's place on the waitlist of the class [classId]. */
data class WaitlistEntry(val id: Long, val memberEmail: String, val classId: Int)

/** How a booked visit can still be cancelled (the isvisitcancellable codes); early cancels give the session back. */
enum class Cancellability(val code: Int) { NOT_CANCELLABLE(0), EARLY(1), LATE(2), ALREADY_CANCELLED(3) }

/**
 * Bookings of the studio's classes: a booking is a member's visit (HomeData.visits) that takes a spot and a session of
 * the member's pass at the class's site; a full class keeps a waitlist unless it is in [noWaitlist]; cancelling more
 * than [EARLY_CANCEL_HOURS] before the start is early, later it is late, once the class has started it is refused.
 */
class ClassBookings(private val studio: Studio) {
    val waitlist = mutableListOf<WaitlistEntry>()
    val noWaitlist = mutableSetOf<Int>()
    private var nextId = 60001L

    fun scheduledClass(id: Int): ScheduledClass? = studio.schedule.classes.find { it.id == id }

    fun gymOf(c: ScheduledClass): Gym = studio.gym(c.gymId)!!

    fun start(c: ScheduledClass): ZonedDateTime = ZonedDateTime.of(c.date, c.start, ZoneId.of(gymOf(c).timezoneId))

    fun visitOf(member: MemberAccount, classId: Int): MemberVisit? = studio.home.visits.find {
        it.classInstanceId == classId.toLong() && it.memberEmail.equals(member.email, true) && it.status != VisitStatus.CANCELLED
    }

    fun waitlistEntryOf(member: MemberAccount, classId: Int): WaitlistEntry? =
        waitlist.find { it.classId == classId && it.memberEmail.equals(member.email, true) }

    fun isFull(c: ScheduledClass): Boolean = c.booked >= c.capacity

    /** The room a class is held in: the cycling studio for spin classes, else the main studio. */
    fun room(c: ScheduledClass): String = if ("Spin" in c.type.name) "Cycle Studio" else "Main Studio"

    /** The member's active pass at [siteId] (ProfileData), else a pass bought in the app (BuyData). */
    fun hasPass(member: MemberAccount, siteId: Int): Boolean =
        activePass(member, siteId) != null || studio.buy.passesOf(member.email, siteId).isNotEmpty()

    private fun activePass(member: MemberAccount, siteId: Int): MemberPass? =
        studio.profile.passes.find { it.clientId == member.clientIds[siteId] && it.siteId == siteId && it.isActive(LocalDate.now()) }

    /** Books the member into the class; the error message when it can't. */
    fun book(member: MemberAccount, c: ScheduledClass): String? {
        val siteId = gymOf(c).siteId
        when {
            visitOf(member, c.id) != null -> return "The client is already booked into this class."
            isFull(c) -> return "The class is full."
            !hasPass(member, siteId) -> return "The client has no pricing option that covers this class."
        }
        activePass(member, siteId)?.let { it.remaining-- }
        waitlistEntryOf(member, c.id)?.let { waitlist.remove(it) }
        studio.home.visits += MemberVisit(nextId++, member.email, c.id.toLong(), VisitStatus.BOOKED)
        if (studio.home.studioClass(c.id.toLong()) == null) c.booked++
        return null
    }

    fun cancellability(member: MemberAccount, visitId: Long): Cancellability {
        val visit = studio.home.visits.find { it.visitId == visitId && it.memberEmail.equals(member.email, true) }
        val c = visit?.let { scheduledClass(it.classInstanceId.toInt()) } ?: return Cancellability.NOT_CANCELLABLE
        val now = ZonedDateTime.now()
        return when {
            visit.status == VisitStatus.CANCELLED -> Cancellability.ALREADY_CANCELLED
            now.isBefore(start(c).minusHours(EARLY_CANCEL_HOURS)) -> Cancellability.EARLY
            now.isBefore(start(c)) -> Cancellability.LATE
            else -> Cancellability.NOT_CANCELLABLE
        }
    }

    /** Cancels the member's visit, freeing its spot and its pick-a-spot reservation (and, cancelled early, the pass's session); false if refused. */
    fun cancel(member: MemberAccount, visitId: Long): Boolean {
        val rule = cancellability(member, visitId)
        if (rule != Cancellability.EARLY && rule != Cancellability.LATE) return false
        val visit = studio.home.visits.first { it.visitId == visitId }
        val c = scheduledClass(visit.classInstanceId.toInt())!!
        visit.status = VisitStatus.CANCELLED
        if (studio.home.studioClass(visit.classInstanceId) == null) c.booked--
        if (rule == Cancellability.EARLY) activePass(member, gymOf(c).siteId)?.let { it.remaining++ }
        studio.pickASpot.reservations.removeIf { it.visitId == visitId.toString() }
        return true
    }

    /** Puts the member on the waitlist of a full class that keeps one; the error message when it can't. */
    fun joinWaitlist(member: MemberAccount, c: ScheduledClass): String? = when {
        !isFull(c) || c.id in noWaitlist -> "The class has no waitlist."
        waitlistEntryOf(member, c.id) != null -> "The client is already on the waitlist."
        else -> null.also { waitlist += WaitlistEntry(nextId++, member.email, c.id) }
    }

    companion object {
        const val EARLY_CANCEL_HOURS = 12L
    }
}
