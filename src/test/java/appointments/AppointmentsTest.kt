/*
 * Robolectric UI tests that drive the app through AppTour, from picking a studio and signing in to
 * the Book tab's Appointments and Workshops, Home, Profile and Buy. Each test checks both what the
 * screens show and what the shared StudioBackend studio recorded. The backend is started once per
 * class. JUnit builds a new instance per test, so `before` captures the home data and pass counts
 * before each test, and endProcess undoes the test's bookings, enrollments and cancellations.
 * Tests lock the studio while reading or changing its data. The helpers chain: signedIn, then
 * bookTab, then openFirstFreeTime; firstFreeTime computes the slot the app is expected to offer.
 */
package appointments

import android.content.Intent
import com.weldaza.horizonfitnesscenter.R
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppTour
import studio.Gym
import studio.MemberAccount
import studio.MemberVisit
import studio.StudioBackend
import studio.VisitStatus
import studio.Workshop

/** The Book tab's appointments and workshops, as a signed-in member uses them from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AppointmentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Started once for the whole class, not once per test.
            AppTour.startBackend()
        }
    }

    /**
     * Getters, so each use reads the backend's current studio, gyms, members and appointment
     * types.
     */
    private val studio get() = StudioBackend.studio
    private val gym get() = studio.gyms.first()
    private val member get() = studio.members.first()
    /**
     * The first appointment type at the first gym's site; the tests call it personal training.
     */
    private val training get() = studio.appointments.typesOf(gym.siteId, emptySet()).first()

    /** The member's class visits a test cancelled, with their statuses before. */
    private val cancelledVisits = mutableListOf<Pair<MemberVisit, VisitStatus>>()

    /** The home data's classes and visits, and the passes' sessions, before the test. */
    private val before = synchronized(studio) {
        // Evaluated when JUnit constructs the instance, so it is the state right before this test.
        // Pass counts are copied as numbers because passes are changed in place.
        Triple(studio.home.classes.toList(), studio.home.visits.toList(), studio.profile.passes.map { it to it.remaining })
    }

    /**
     * Kept so that a test that moves the default zone can have it restored afterwards.
     */
    private val zone = TimeZone.getDefault()

    /** The stand-in is shared with the other test classes: what a test booked, enrolled or cancelled is undone. */
    @After
    fun endProcess() {
        // The zone is restored before endProcess so that later tests run in the machine's own
        // zone.
        TimeZone.setDefault(zone)
        AppTour.endProcess()
        synchronized(studio) {
            // Every appointment is removed, not only those this test booked.
            studio.appointments.appointments.clear()
            studio.appointments.workshops.forEach { it.enrolled.clear() }
            // Visits that cancelSeededVisits cancelled get back the status they had before.
            cancelledVisits.forEach { (visit, status) -> visit.status = status }
            // Identity comparison removes only the class and visit objects added during the test,
            // even where an added one equals a seeded one by value.
            studio.home.classes.removeIf { c -> before.first.none { it === c } }
            studio.home.visits.removeIf { v -> before.second.none { it === v } }
            before.third.forEach { (pass, remaining) -> pass.remaining = remaining }
        }
    }

    /** Picks the studio [at] (the first) and signs [who] (the first seeded member) in from Home. */
    private fun signedIn(who: MemberAccount = member, at: Gym = gym): AppTour {
        val tour = AppTour()
        tour.pickStudio(at.name)
        // The screen reached after picking the studio is kept as `home`; its resources give the
        // sign-in label.
        val home = tour.follow()!!
        tour.waitFor { home.getString(R.string.sign_in) in tour.texts() }
        tour.click(home.getString(R.string.sign_in))
        tour.follow()
        tour.signIn(who.email, who.password)
        // Sign-in ran on another screen; resetting `current` makes the next steps act on the main
        // screen.
        tour.current = home
        return tour
    }

    /** Signed in as [who] at [at], opens the Book tab's [tab]. */
    private fun bookTab(tab: String, who: MemberAccount = member, at: Gym = gym): AppTour {
        val tour = signedIn(who, at)
        tour.tab(R.id.book_nav)
        // The tab label must appear before it is clicked, or the test fails here.
        assertTrue(tour.waitFor { tab in tour.texts() })
        tour.click(tab)
        return tour
    }

    /** The staff member and the first free time of personal training at the first gym. */
    private fun firstFreeTime() = synchronized(studio) {
        // Uses the first staff hours at the first gym that include the type, and scans days from
        // today in the gym's zone until one has a fitting stretch. For example, with 60-minute
        // training, a free stretch from 9:00 to 9:45 is skipped and one from 10:00 to 11:30 yields
        // 10:00. The result pairs the staff id with that start.
        val hours = studio.appointments.hours.first { it.gymId == gym.id && training.id in it.typeIds }
        // the first free stretch that holds a whole appointment (the app offers no time in a shorter one)
        hours.staffId to generateSequence(LocalDate.now(java.time.ZoneId.of(gym.timezoneId))) { it.plusDays(1) }
            .map { day -> studio.appointments.freeTimes(hours, day).filter { (from, until) -> !from.plusMinutes(training.minutes.toLong()).isAfter(until) } }
            .first { it.isNotEmpty() }.first().first
    }

    /** From the Appointments tab, opens personal training's first free time, up to its Book button. */
    private fun openFirstFreeTime(): AppTour {
        val tour = bookTab("Appointments")
        assertTrue(tour.waitFor { training.name in tour.texts() })
        tour.click(training.name)
        // The staff row to tap is found by the name of the instructor whose id firstFreeTime
        // returns.
        val staff = studio.schedule.instructor(firstFreeTime().first)!!.name
        assertTrue(tour.waitFor { staff in tour.texts() })
        tour.click(staff)
        // The screen is ready once its Book button label is shown.
        assertTrue(tour.waitFor { tour.current.getString(R.string.appointment_book_appointment) in tour.texts() })
        return tour
    }

    /**
     * An empty list when no dialog is showing, so membership checks simply fail until one appears.
     */
    private fun dialogTexts(tour: AppTour): List<String> = tour.dialog()?.let { tour.texts(it.window!!.decorView) }.orEmpty()

    /** The text of the share the screen has just started. */
    private fun shared(tour: AppTour): String = shadowOf(tour.current).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!

    private fun memberAppointments() = synchronized(studio) {
        // The member's active appointments only; cancelled ones stay in the list but are ignored.
        studio.appointments.appointments.filter { it.memberEmail == member.email && !it.cancelled }
    }

    @Test
    fun theAppointmentsTabListsTheTypesAndATypesFreeTimesWithTheirStaff() {
        val tour = bookTab("Appointments")
        val types = studio.appointments.typesOf(gym.siteId, emptySet())
        assertTrue(tour.waitFor { tour.texts().containsAll(types.map { it.name }) })
        tour.click(training.name)
        val staff = studio.schedule.instructor(firstFreeTime().first)!!.name
        assertTrue(tour.waitFor { staff in tour.texts() })
    }

    @Test
    fun aMemberBooksAFreeTimeAndSharesIt() {
        // the phone is in the studio's time zone
        TimeZone.setDefault(TimeZone.getTimeZone(gym.timezoneId))
        // The zone is set before the app starts, so the times the app shows and books are the
        // studio's.
        val tour = openFirstFreeTime()
        // Recomputed from the backend; it must match the slot the app just offered.
        val (staffId, start) = firstFreeTime()
        tour.click(tour.current.getString(R.string.appointment_book_appointment))
        assertTrue(tour.waitFor { memberAppointments().isNotEmpty() })
        // Exactly one booking is expected; single fails if the app booked twice.
        val booked = memberAppointments().single()
        assertEquals(listOf(training.id, staffId), listOf(booked.typeId, booked.staffId))
        assertEquals(start, booked.start)
        assertTrue(tour.waitFor { tour.current.getString(R.string.dialog_success_title) in dialogTexts(tour) })
        // The share button lives in the success dialog, not on the screen, so it is found in the
        // dialog.
        tour.dialog()!!.findViewById<android.view.View>(R.id.shareButton)!!.performClick()
        // The expected time reads as weekday, short month, two-digit day, year and 12-hour time in
        // US English.
        val on = DateTimeFormatter.ofPattern("EEE MMM dd yyyy h:mm a", Locale.US).format(start)
        val message = shared(tour)
        // Only the start and end of the message are checked; the text in between is not.
        assertTrue(message, message.startsWith("I booked ${training.name} at ") && message.endsWith(" on $on."))
    }

    @Test
    fun aTimeNoLongerFreeIsRefused() {
        val tour = openFirstFreeTime()
        val (staffId, start) = firstFreeTime()
        // Another member (the last seeded one) books the same slot in the backend while the screen
        // still offers it.
        val other = studio.members.last()
        synchronized(studio) { studio.appointments.book(other, gym, training, staffId, start, "") }
        tour.click(tour.current.getString(R.string.appointment_book_appointment))
        // The app must refuse with the invalid-time dialog rather than book.
        assertTrue(tour.waitFor { tour.current.getString(R.string.appointment_invalid_time) in dialogTexts(tour) })
        assertTrue(memberAppointments().isEmpty())
    }

    /** Cancels the member's seeded visits, so that what the test books is the member's next visit. */
    private fun cancelSeededVisits() = synchronized(studio) {
        // Each visit's prior status is recorded before it is cancelled, so endProcess can put it
        // back.
        studio.home.visits.filter { it.memberEmail == member.email }.forEach { cancelledVisits += it to it.status; it.status = VisitStatus.CANCELLED }
    }

    @Test
    fun theBookedAppointmentIsTheMembersNextVisitAndCanBeCancelled() {
        // With the seeded visits cancelled, the new appointment is the member's next visit and
        // appears on Home.
        cancelSeededVisits()
        val tour = openFirstFreeTime()
        // The main screen is kept because the cancellation message is later looked up through its
        // resources.
        val home = tour.current
        tour.click(tour.current.getString(R.string.appointment_book_appointment))
        assertTrue(tour.waitFor { tour.current.getString(R.string.dialog_success_title) in dialogTexts(tour) })
        // Close is looked up inside the dialog's view tree, where the button is.
        tour.click(tour.current.getString(R.string.close), tour.dialog()!!.window!!.decorView)
        tour.tab(R.id.home_nav)
        assertTrue(tour.waitFor { training.name in tour.texts() })
        tour.click(training.name)
        tour.follow()
        val cancel = tour.current.getString(R.string.appointment_cancel)
        assertTrue(tour.waitFor { cancel in tour.texts() })
        tour.click(cancel)
        assertTrue(tour.waitFor { tour.dialog() != null })
        // Confirms the cancel prompt; the appointment must then leave the member's active list.
        tour.confirm(tour.dialog())
        assertTrue(tour.waitFor { memberAppointments().isEmpty() })
        assertTrue(tour.waitFor { home.getString(R.string.dialog_appointment_has_been_canceled_message) in dialogTexts(tour) })
    }

    @Test
    fun theWorkshopsTabListsTheStudiosWorkshops() {
        val tour = bookTab("Workshops")
        // Only workshops at the first gym are expected on its tab.
        val workshops = studio.appointments.workshops.filter { it.gymId == gym.id }
        assertTrue(tour.waitFor { tour.texts().containsAll(workshops.map { it.name }) })
    }

    @Test
    fun aMemberSeesAWorkshopsDetailsSharesThemAndEnrolls() {
        val tour = bookTab("Workshops")
        val workshops = studio.appointments.workshops.filter { it.gymId == gym.id }
        assertTrue(tour.waitFor { workshops.first().name in tour.texts() })
        tour.click(workshops.first().name)
        val enroll = tour.current.getString(R.string.enrollment_book_workshop)
        // The description may be split over several views, so it is searched in all the texts
        // joined together.
        assertTrue(tour.waitFor { enroll in tour.texts() && workshops.first().description in tour.texts().joinToString() })
        tour.action(R.id.share)
        val workshop = workshops.first()
        // The expected share text uses the same date-time pattern as the appointment share.
        val on = DateTimeFormatter.ofPattern("EEE MMM dd yyyy h:mm a", Locale.US).format(workshop.startDate.atTime(workshop.start))
        // The length is the minutes between start and end; a 9:00 to 10:30 workshop shows "(90
        // min)".
        assertEquals("Join me for ${workshop.name} (${Duration.between(workshop.start, workshop.end).toMinutes()} min) on $on!", shared(tour))
        tour.click(enroll)
        // The enrolled list is copied under the lock before it is searched.
        assertTrue(tour.waitFor { member.email in synchronized(studio) { workshops.first().enrolled.toList() } })
        assertTrue(tour.waitFor { tour.current.getString(R.string.dialog_success_title) in dialogTexts(tour) })
    }

    /** Signed in as [who], enrolls in [workshop] from the Book tab's Workshops and goes back from its details. */
    private fun enrolled(workshop: Workshop, who: MemberAccount = member): AppTour {
        val tour = bookTab("Workshops", who)
        assertTrue(tour.waitFor { workshop.name in tour.texts() })
        tour.click(workshop.name)
        val enroll = tour.current.getString(R.string.enrollment_book_workshop)
        assertTrue(tour.waitFor { enroll in tour.texts() })
        tour.click(enroll)
        assertTrue(tour.waitFor { tour.current.getString(R.string.dialog_success_title) in dialogTexts(tour) })
        tour.click(tour.current.getString(R.string.close), tour.dialog()!!.window!!.decorView)
        // The result of this wait is not asserted; the test only goes on once the dialog is gone
        // or the wait ends.
        tour.waitFor { tour.dialog() == null }
        // Back from the details, to the Book tab where the caller continues.
        tour.current.onBackPressed()
        return tour
    }

    @Test
    fun anEnrolledWorkshopsSessionIsOnTheScheduleAndIsCancelledFromItsDetails() {
        cancelSeededVisits()
        val workshop = studio.appointments.workshops.first { it.gymId == gym.id }
        val tour = enrolled(workshop)
        // The visit that enrolling created: the member's only booked visit, since the seeded ones
        // were cancelled.
        val session = synchronized(studio) { studio.home.visits.first { it.memberEmail == member.email && it.status == VisitStatus.BOOKED } }
        assertTrue(tour.waitFor { "Classes" in tour.texts() })
        tour.click("Classes")
        assertTrue(tour.waitFor { (tour.current.findViewById<androidx.recyclerview.widget.RecyclerView>(android.R.id.list)?.adapter?.itemCount ?: 0) > 0 })
        val list = tour.current.findViewById<androidx.recyclerview.widget.RecyclerView>(android.R.id.list)!!
        // Scrolls one position at a time, and only while the workshop's name is not yet among the
        // texts on screen.
        for (position in 0 until list.adapter!!.itemCount) if (tour.waitFor { true } && workshop.name !in tour.texts()) list.scrollToPosition(position)
        tour.click(workshop.name)
        assertTrue(tour.waitFor { tour.current.findViewById<android.view.View>(R.id.contentLayout)?.isShown == true })
        // On the details screen this button cancels the booking, and it asks for confirmation
        // first.
        tour.current.findViewById<android.view.View>(R.id.backButton)!!.performClick()
        assertTrue(tour.waitFor { tour.dialog() != null })
        tour.confirm(tour.dialog())
        assertTrue(tour.waitFor { session.status == VisitStatus.CANCELLED })
        // The session's class must have no bookings left once the only enrollment is cancelled.
        assertEquals(0, studio.classBookings.scheduledClass(session.classInstanceId.toInt())!!.booked)
    }

    @Test
    fun aWorkshopSessionIsTheMembersNextVisitAndOpensFromProfilesSchedule() {
        val jamie = studio.members[1]
        val workshop = studio.appointments.workshops.first { it.gymId == gym.id && it.name == "Mindful Running Clinic" }
        // The second seeded member enrolls in a workshop named in the test data.
        val tour = enrolled(workshop, jamie)
        // Home's next visit (its upcoming classes are sooner ones), then Profile's schedule
        tour.tab(R.id.home_nav)
        assertTrue(tour.waitFor { workshop.name in tour.texts() })
        tour.tab(R.id.profile_nav)
        assertTrue(tour.waitFor { workshop.name in tour.texts() })
        tour.click(workshop.name)
        // A workshop session opens the class details screen, not a separate workshop screen.
        assertTrue(tour.follow() is com.weldaza.fma.feature.home.presentation.ClassDetailsActivity)
        assertTrue(tour.waitFor { workshop.name in tour.texts() && tour.current.findViewById<android.view.View>(R.id.contentLayout)?.isShown == true })
    }

    @Test
    fun atAStudioWhereMembersCantCompleteTheirProfileBookingAndBuyingOfferToCallTheStudio() {
        // Jamie Chen has not signed Riverside's waiver, and Riverside keeps new clients from completing a profile
        val (jamie, riverside) = studio.members[1] to studio.gyms[1]
        // The second gym's site. Its setting and its signed waivers change here and are put back
        // in the finally block.
        val site = studio.site(riverside.siteId)!!
        val waivers = synchronized(studio) { studio.profile.signedWaivers.toList() }
        // Removes the member's signed waiver for this site; clientIds maps a site id to the
        // member's client id there.
        synchronized(studio) { studio.profile.signedWaivers.removeIf { it.siteId == site.id && it.clientId == jamie.clientIds[site.id] } }
        site.set("AllowNewClientsToCreateAccounts", false)
        try {
            val tour = bookTab("Appointments", jamie, riverside)
            val main = tour.current
            // Waits for the missing-fields prompt, checks that it shows the gym's phone, and
            // returns it, so each blocked action can be checked the same way.
            val prompt = {
                assertTrue(tour.waitFor { main.getString(R.string.profile_missing_required_fields_title) in dialogTexts(tour) })
                tour.dialog()!!.also { assertTrue(tour.texts(it.window!!.decorView).joinToString().contains(riverside.phone)) }
            }
            // Closes the prompt and waits until no dialog is left.
            val close = { tour.click(main.getString(R.string.close), prompt().window!!.decorView); assertTrue(tour.waitFor { tour.dialog() == null }) }
            // an appointment's Book and a workshop's Book show it; Close books nothing
            val massage = studio.appointments.typesOf(site.id, emptySet()).first { it.name == "Sports Massage" }
            assertTrue(tour.waitFor { massage.name in tour.texts() })
            tour.click(massage.name)
            // The staff row belongs to the first hours at this gym that include the massage type.
            val staff = studio.schedule.instructor(studio.appointments.hours.first { it.gymId == riverside.id && massage.id in it.typeIds }.staffId)!!.name
            assertTrue(tour.waitFor { staff in tour.texts() })
            tour.click(staff)
            assertTrue(tour.waitFor { main.getString(R.string.appointment_book_appointment) in tour.texts() })
            tour.click(main.getString(R.string.appointment_book_appointment))
            close()
            // Two backs lead from the staff screen to the Book tab's type row; the waits are not
            // asserted.
            repeat(2) { main.onBackPressed(); tour.waitFor { true } }
            tour.click("Workshops")
            val workshop = studio.appointments.workshops.first { it.gymId == riverside.id }
            assertTrue(tour.waitFor { workshop.name in tour.texts() })
            tour.click(workshop.name)
            assertTrue(tour.waitFor { main.getString(R.string.enrollment_book_workshop) in tour.texts() })
            tour.click(main.getString(R.string.enrollment_book_workshop))
            close()
            // a class's Book (the series form): Call dials the studio's phone
            main.onBackPressed()
            assertTrue(tour.waitFor { "Classes" in tour.texts() })
            tour.click("Classes")
            // The first class listed at this gym from now on is the one the Classes tab shows
            // first by name.
            val c = studio.schedule.classesOf(riverside, java.time.ZonedDateTime.now(), null, emptySet()).first()
            assertTrue(tour.waitFor { c.type.name in tour.texts() })
            tour.click(c.type.name)
            assertTrue(tour.waitFor { main.getString(R.string.action_book_multiple) in tour.texts() })
            tour.click(main.getString(R.string.action_book_multiple))
            // The series form is ready when its book action shows and its progress dialog is gone.
            assertTrue(tour.waitFor { main.findViewById<android.view.View>(R.id.bookAction)?.isShown == true && tour.dialog() == null })
            main.findViewById<android.view.View>(R.id.bookAction)!!.performClick()
            tour.click(main.getString(R.string.call_menu_title), prompt().window!!.decorView)
            assertTrue(tour.waitFor { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null })
            val dial = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
            // A dial intent carries the number as the tel: URI's scheme-specific part, which must
            // be the gym's phone.
            assertEquals(listOf(android.content.Intent.ACTION_DIAL, riverside.phone), listOf(dial.action, dial.data!!.schemeSpecificPart))
            // None of the three blocked actions may have left an appointment, an enrollment or a
            // visit.
            assertTrue(studio.appointments.appointments.none { it.memberEmail == jamie.email } && workshop.enrolled.isEmpty() && studio.classBookings.visitOf(jamie, c.id) == null)
            // and Buy's pass
            tour.tab(R.id.more_nav)
            assertTrue(tour.waitFor { main.getString(R.string.navigation_tab_buy) in tour.texts() })
            tour.click(main.getString(R.string.navigation_tab_buy))
            assertTrue(tour.waitFor { "Class passes" in tour.texts() })
            tour.click("Class passes")
            tour.follow()
            assertTrue(tour.waitFor { "Drop-in class" in tour.texts() })
            tour.click("Drop-in class")
            // Buying a pass is blocked by the same prompt.
            prompt()
        } finally {
            // Restored even when an assertion fails, so later tests see the site as seeded.
            site.set("AllowNewClientsToCreateAccounts", true)
            synchronized(studio) { studio.profile.signedWaivers.run { clear(); addAll(waivers) } }
        }
    }

    @Test
    fun aBookedAppointmentIsOnProfilesScheduleOpensItsDetailsAndIsCancelledFromItsRow() {
        val jamie = studio.members[1]
        val (staffId, start) = firstFreeTime()
        // Booked directly in the backend for the second member, so the schedule row exists before
        // the app loads.
        val booked = synchronized(studio) { studio.appointments.book(jamie, gym, training, staffId, start, "")!! }
        val tour = signedIn(jamie)
        tour.tab(R.id.profile_nav)
        val main = tour.current
        val time = start.format(java.time.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US))
        // A row shows the type name, the instructor line and a cancel button; row.last() is that
        // button's text.
        val row = listOf(training.name, main.getString(R.string.profile_schedule_visit_instructor, studio.schedule.instructor(staffId)!!.name),
            main.getString(R.string.cancel_button))
        // The time is only checked to be contained in some text, since the row may show more
        // around it.
        assertTrue(tour.waitFor { tour.texts().containsAll(row) && tour.texts().any { time in it } })
        tour.click(training.name)
        assertTrue(tour.follow() is com.weldaza.fma.feature.home.presentation.AppointmentDetailsActivity)
        assertTrue(tour.waitFor { tour.current.getString(R.string.appointment_cancel) in tour.texts() && training.name in tour.texts() })
        // the header's date and time range
        val header = listOf(app.datetime.DateRanges.formatDateRangeDefault(start.toLocalDate(), null),
            app.datetime.DateRanges.formatDateTimeRangeDefault(start, start.plusMinutes(training.minutes.toLong()), null))
        assertTrue(tour.texts().toString(), tour.waitFor { tour.texts().containsAll(header) })
        // Finishing the details and going back returns to Profile's schedule.
        tour.current.finish()
        tour.back()
        tour.click(row.last())
        assertTrue(tour.waitFor { tour.dialog() != null })
        tour.confirm(tour.dialog())
        // The booking is cancelled in place, and its row must disappear.
        assertTrue(tour.waitFor { booked.cancelled && training.name !in tour.texts() })
    }
}
