// Stand-in for the studio's backend (which can't be had): what the app's background jobs reach: the member's class
// about to start at the first location, the device tokens registered for push messages and the members' messages.
package studio

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/** A device token the app registered for push messages, for the gym [gymId] and the member's user id (0 signed out). */
data class DeviceRegistration(val gymId: Int, val userId: String, val token: String)

/** A push message the studio sent to a member (the app's inbox lists them). */
data class InboxMessage(val id: Int, val memberEmail: String, val gymId: Int, val text: String, val sent: ZonedDateTime, var read: Boolean = false)

class BackgroundData(val registrations: MutableList<DeviceRegistration>, val messages: MutableList<InboxMessage>) {
    companion object {
        /** The visit of the member's class at the first location that starts in 20 minutes (later today). */
        const val ARRIVAL_VISIT_ID = 5101L

        /** Seeds the member's class about to start into the home data's schedule, and two messages to the member. */
        fun seed(studio: Studio): BackgroundData {
            val gym = studio.gyms[0]
            val now = ZonedDateTime.now(ZoneId.of(gym.timezoneId)).truncatedTo(ChronoUnit.MINUTES)
            val start = minOf(now.plusMinutes(20), now.withHour(23).withMinute(59))
            val staff = studio.home.classes.first().staff
            studio.home.classes += StudioClass(7201, 91, gym.id, "Express Circuit", start, 45, staff)
            studio.home.visits += MemberVisit(ARRIVAL_VISIT_ID, HomeData.MEMBER_EMAIL, 7201, VisitStatus.BOOKED)
            return BackgroundData(
                registrations = mutableListOf(),
                messages = mutableListOf(
                    InboxMessage(1, HomeData.MEMBER_EMAIL, gym.id, "Pool closed Saturday for maintenance.", now.minusDays(2)),
                    InboxMessage(2, HomeData.MEMBER_EMAIL, gym.id, "New Pilates Core class on Thursdays!", now.minusDays(1)),
                ),
            )
        }
    }
}
