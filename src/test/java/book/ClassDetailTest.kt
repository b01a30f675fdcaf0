/*
 * Robolectric UI tests of a class's details screen reached from the Book tab: viewing, booking
 * signed in or out, the late-cancel rule, the waitlist, check-in with a device calendar, series
 * booking, a used-up pass, the instructor page, bike spots, livestreams and incomplete-profile
 * prompts. The backend is started once per class; each instance snapshots the visits and the
 * booked counts of non-home classes when constructed, and endProcess restores them with seeded
 * statuses and spot reservations. mainScreen keeps the intent that picking a studio starts, signs
 * in through AuthenticationActivity when a member is given, then starts that intent again.
 * DeviceCalendar records calendar inserts so a test can read them.
 */
package book

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import app.navigation.AuthenticationActivityArgs
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.buy.BuyActivity
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.feature.staff.StaffActivity
import com.weldaza.fma.views.AddPaymentCardActivity
import com.weldaza.horizonfitnesscenter.R
import errors.SpotNumberAlreadyReservedError
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppTour
import studio.Gym
import studio.MemberAccount
import studio.MemberPass
import studio.ScheduledClass
import studio.StudioBackend
import studio.VisitStatus

/** A class's details from the Book tab, and what a member does there, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ClassDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Started once for the whole class, not once per test.
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() {
        // the member's class about to start is booked again, as the other test classes find it
        synchronized(studio) {
            // Puts the seeded states back, since check-in changes the booked class's visit and the
            // spot tests book the spin class.
            studio.classBookings.visitOf(alex, bookedClass.id)?.status = VisitStatus.BOOKED
            studio.classBookings.visitOf(alex, spinClass.id)?.status = VisitStatus.CANCELLED
            // Removes every spot reservation except the one with the seeded id.
            studio.pickASpot.reservations.removeIf { it.id != "r-seed" }
            // and the test's bookings go (the members' visits list timetable classes too)
            studio.home.visits.retainAll(visits)
            // Restores the booked counts that tests raised by booking or set to capacity.
            timetable.forEach { (c, booked) -> c.booked = booked }
        }
        AppTour.endProcess()
    }

    /**
     * Read once at construction; the snapshots below are taken from it before the test runs.
     */
    private val studio = StudioBackend.studio
    private val visits = studio.home.visits.toList()
    /**
     * Classes that have no entry in the home data, paired with their booked counts at
     * construction.
     */
    private val timetable = studio.schedule.classes.filter { studio.home.studioClass(it.id.toLong()) == null }.map { it to it.booked }
    private val gym get() = studio.gyms.first()
    private val alex get() = studio.members[0]

    /** The classes the Book tab lists, each name once (the first class of each name, as a tap on the name finds it). */
    private fun listed(): List<ScheduledClass> =
        studio.schedule.classesOf(gym, ZonedDateTime.now(), null, emptySet()).distinctBy { it.type.name }

    /** The member's booked class (seeded: Express Circuit, within its sign-in window); then one class per job. */
    private val bookedClass get() = listed().first { it.type.name == "Express Circuit" }
    /**
     * The nth listed class that is neither the seeded booked class nor in the home data. forJob(0)
     * is the first such class, and booking one changes no home-data class.
     */
    private fun forJob(index: Int) = listed().filter { it != bookedClass && studio.home.studioClass(it.id.toLong()) == null }[index]

    /** Picks the studio [at], signs [member] in (unless null) and returns the tour on the main screen and its intent. */
    private fun mainScreen(member: MemberAccount?, at: Gym = gym): Pair<AppTour, Intent> {
        val tour = AppTour()
        tour.pickStudio(at.name)
        // Picking the studio starts the main screen; its intent is taken before sign-in so it can
        // be started again afterwards.
        val main = shadowOf(tour.current).nextStartedActivity
        if (member != null) {
            // Opens sign-in directly in LOGIN mode instead of going through the main screen.
            tour.start(Intent(tour.current, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle()))
            tour.signIn(member.email, member.password)
        }
        tour.start(main)
        return tour to main
    }

    /**
     * Opens by name, so the first class with that name is opened, matching the de-duplication in
     * listed.
     */
    private fun openClass(tour: AppTour, c: ScheduledClass) = tour.openClass(c.type.name)

    /** The home data's Spin Class, whose room layout (PickASpotData) has Jamie on bike 2. */
    private val spinClass get() = studio.schedule.classes.first { it.id == 7003 }

    /**
     * The room grid's child whose text is the bike's number; null when the grid is not shown or
     * has no such bike.
     */
    private fun bike(tour: AppTour, n: Int) =
        tour.current.findViewById<android.view.ViewGroup>(R.id.roomGrid)?.children?.firstOrNull { (it as? TextView)?.text == "$n" }

    /** Opens the Spin Class's room from its details' "Book your spot" and picks bike [n] once the room shows it free. */
    private fun pickBike(tour: AppTour, n: Int, meanwhile: () -> Unit = {}) {
        assertTrue(tour.waitFor { bike(tour, n)?.isEnabled == true })
        // Runs after the bike shows as free but before it is tapped, so a change made here meets
        // the app's stale view of the room.
        meanwhile()
        tour.click("$n")
        tour.click(tour.current.getString(R.string.action_reserve_spot))
    }

    private fun tapBook(tour: AppTour) = tour.current.findViewById<android.view.View>(R.id.bookButton)!!.performClick()

    private fun shows(tour: AppTour, text: Int) = tour.waitFor { tour.current.getString(text) in tour.texts() }

    @Test
    fun theClassDetailsShowTheStudiosClass() {
        val (tour, _) = mainScreen(alex)
        val c = forJob(0)
        openClass(tour, c)
        val instructor = studio.schedule.instructor(c.instructorId)!!
        val left = c.capacity - c.booked
        // left is capacity minus booked; with capacity 20 and 5 booked, the plural is chosen for
        // 15 and reads 15 of 20.
        val spots = tour.current.resources.getQuantityString(R.plurals.pluralClassSpaceLeftDescription, left, left, c.capacity)
        val shown = tour.waitFor {
            listOf(c.type.name, instructor.name, gym.name, studio.classBookings.room(c), spots).all { it in tour.texts() }
        }
        tour.show(tour.current.window.decorView, "ClassDetail")
        // The failure message lists every text on screen.
        assertTrue(tour.texts().toString(), shown)
    }

    @Test
    fun signedOutBookingAsksToSignInThenTheMembersPassBooksTheClass() {
        val (tour, main) = mainScreen(null)
        val c = forJob(0)
        openClass(tour, c)
        tapBook(tour)
        // Booking while signed out must open sign-in first.
        assertEquals(AuthenticationActivity::class.java, tour.follow()!!.javaClass)
        tour.signIn(alex.email, alex.password)
        // Signing in lands elsewhere, so the kept main-screen intent is started again and the
        // class is reopened.
        tour.start(main)
        openClass(tour, c)
        val booked = c.booked
        tapBook(tour)
        assertTrue(shows(tour, R.string.cancel_booking))
        // A successful booking raises the class's booked count by exactly one.
        assertEquals(booked + 1, c.booked)
        assertTrue(studio.classBookings.visitOf(alex, c.id) != null)
    }

    @Test
    fun cancellingFollowsTheLateCancelRuleAndFreesTheSpot() {
        val c = forJob(1)
        // The member may already hold this class; booking in the backend makes the test
        // independent of that.
        if (studio.classBookings.visitOf(alex, c.id) == null) studio.classBookings.book(alex, c)
        val booked = c.booked
        // A cancel is late within 12 hours of the start. A class starting in 5 hours expects the
        // late-cancel message; one starting in two days expects the plain confirmation.
        val late = ZonedDateTime.now().isAfter(studio.classBookings.start(c).minusHours(12))
        val (tour, _) = mainScreen(alex)
        openClass(tour, c)
        // With a booking, this button cancels it.
        tour.current.findViewById<android.view.View>(R.id.backButton)!!.performClick()
        assertTrue(tour.waitFor { tour.dialog() != null })
        assertTrue(tour.current.getString(if (late) R.string.class_late_cancel_message else R.string.cancel_class_confirmation_message)
            in tour.texts(tour.dialog()!!.window!!.decorView))
        tour.confirm(tour.dialog())
        // The freed spot shows up as a booked count one lower.
        assertTrue(tour.waitFor { studio.classBookings.scheduledClass(c.id)!!.booked == booked - 1 })
        assertEquals(null, studio.classBookings.visitOf(alex, c.id))
        assertTrue(shows(tour, R.string.action_book))
    }

    @Test
    fun aFullClassOffersItsWaitlistWhichTheMemberJoinsAndLeaves() {
        // Filling the class to capacity turns booking into joining the waitlist; endProcess
        // restores the count.
        val c = forJob(2).apply { booked = capacity }
        val (tour, _) = mainScreen(alex)
        openClass(tour, c)
        assertTrue(shows(tour, R.string.class_waitlist_button))
        tapBook(tour)
        assertTrue(shows(tour, R.string.leave_waitlist))
        assertTrue(studio.classBookings.waitlistEntryOf(alex, c.id) != null)
        tour.current.findViewById<android.view.View>(R.id.backButton)!!.performClick()
        assertTrue(tour.waitFor { tour.dialog() != null })
        tour.confirm(tour.dialog())
        assertTrue(shows(tour, R.string.class_waitlist_button))
        assertEquals(null, studio.classBookings.waitlistEntryOf(alex, c.id))
    }

    @Test
    fun aFullClassWithoutWaitlistCantBeBooked() {
        val c = forJob(3).apply { booked = capacity }
        // Marks the class as having no waitlist, so a full class offers nothing to book.
        studio.classBookings.noWaitlist += c.id
        val (tour, _) = mainScreen(alex)
        openClass(tour, c)
        // Waits for the details to load before checking the button, so a hidden button is not an
        // unloaded screen.
        assertTrue(tour.waitFor { studio.schedule.instructor(c.instructorId)!!.name in tour.texts() })
        assertFalse(tour.current.findViewById<android.view.View>(R.id.bookButton)!!.isShown)
        assertEquals(null, studio.classBookings.visitOf(alex, c.id))
    }

    @Test
    fun theMemberChecksInWithinTheWindowAndAddsTheClassToTheCalendar() {
        val c = bookedClass
        val (tour, _) = mainScreen(alex)
        // Registers DeviceCalendar under the calendar authority and grants calendar access, so
        // adding the event reaches this provider.
        Robolectric.setupContentProvider(DeviceCalendar::class.java, "com.android.calendar")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        openClass(tour, c)
        tour.click(tour.current.getString(R.string.class_check_in))
        assertTrue(shows(tour, R.string.class_checked_in))
        // Checking in turns the member's visit into SIGNED_IN.
        assertEquals(VisitStatus.SIGNED_IN, studio.classBookings.visitOf(alex, c.id)!!.status)
        tour.click(tour.current.getString(R.string.class_add_to_calendar))
        // the member has no family members, so the event is not named for whom it was booked
        assertTrue(tour.waitFor { DeviceCalendar.events.isNotEmpty() })
        // The last recorded event is checked, because events from earlier tests stay in the list.
        assertEquals(c.type.name, DeviceCalendar.events.last().getAsString("title"))
    }

    @Test
    fun bookingMultipleBooksTheSeriesAndSumsItUp() {
        val c = forJob(1)
        val (tour, _) = mainScreen(alex)
        openClass(tour, c)
        tour.click(tour.current.getString(R.string.action_book_multiple))
        // the series form loads the class's schedule behind its progress dialog
        assertTrue(tour.waitFor { tour.current.findViewById<android.view.View>(R.id.bookAction)?.isShown == true && tour.dialog() == null })
        // the days row offers every weekday the class's series runs on
        val days = studio.schedule.classes.filter { it.scheduleId == c.scheduleId }
            .map { it.date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()) }.toSet()
        val rows = tour.current.findViewById<ListView>(R.id.class_reservation_list)!!
        // Tapping the row at position 1 opens the dialog whose texts must include each of those
        // weekdays.
        rows.performItemClick(rows.getChildAt(1), 1, 1)
        assertTrue(days.toString(), tour.waitFor { tour.dialog()?.let { tour.texts(it.window!!.decorView).containsAll(days) } == true })
        tour.dialog()!!.cancel()
        assertTrue(tour.waitFor { tour.dialog() == null })
        tour.current.findViewById<android.view.View>(R.id.bookAction)!!.performClick()
        // Booking the series ends in a dialog that shows the booking summary.
        assertTrue(tour.waitFor { tour.dialog()?.let { tour.current.getString(R.string.booking_summary) in tour.texts(it.window!!.decorView) } == true })
        assertTrue(studio.classBookings.visitOf(alex, c.id) != null)
    }

    @Test
    fun aMemberWhosePassIsUsedUpIsOfferedThePassesForTheClass() {
        // The member's pass at the first gym's site that is active today. Its remaining count is
        // set to 0 and restored in finally.
        val pass = studio.profile.passes.first { it.clientId == alex.clientIds[gym.siteId] && it.isActive(LocalDate.now()) }
        val left = pass.remaining
        pass.remaining = 0
        try {
            val c = forJob(0)
            val (tour, _) = mainScreen(alex)
            openClass(tour, c)
            tapBook(tour)
            assertEquals(BuyActivity::class.java, tour.follow()!!.javaClass)
            // The expected offers are the passes in the category whose program type is Class.
            val passes = studio.buy.passes.filter { it.categoryId == studio.buy.categories.first { it.programType == "Class" }.id }
            assertTrue(tour.texts().toString(), tour.waitFor { tour.texts().containsAll(passes.map { it.name }) })
            // Being sent to Buy must not book the class.
            assertEquals(null, studio.classBookings.visitOf(alex, c.id))
        } finally {
            pass.remaining = left
        }
    }

    @Test
    fun theInstructorsRowOpensTheirDetails() {
        val c = forJob(0)
        val instructor = studio.schedule.instructor(c.instructorId)!!
        val (tour, _) = mainScreen(alex)
        openClass(tour, c)
        assertTrue(tour.waitFor { instructor.name in tour.texts() })
        // The instructor row is the notes include, and tapping it opens StaffActivity.
        tour.current.findViewById<android.view.View>(R.id.notesInclude)!!.performClick()
        assertEquals(StaffActivity::class.java, tour.follow()!!.javaClass)
        // The photo is the first child of profileInfo; the wait also covers the image loading.
        val photo = tour.current.findViewById<android.view.ViewGroup>(R.id.profileInfo)!!.getChildAt(0) as android.widget.ImageView
        assertTrue(tour.texts().toString(), tour.waitFor { tour.texts().containsAll(listOf(instructor.name, instructor.bio)) && photo.drawable != null })
        tour.show(tour.current.window.decorView, "Instructor")
    }

    @Test
    fun aBikePickedOnTheRoomsMapIsReservedWithTheBookingAndChanged() {
        val (tour, _) = mainScreen(alex)
        openClass(tour, spinClass)
        assertTrue(shows(tour, R.string.action_book_your_spot))
        tapBook(tour)
        pickBike(tour, 3) {
            // Bike 2 already has a reservation, so the room must show it as unavailable.
            assertFalse(bike(tour, 2)!!.isEnabled)
            tour.show(tour.current.window.decorView, "PickASpot")
        }
        assertTrue(tour.texts().toString(), tour.waitFor { listOf("Spot 3", tour.current.getString(R.string.cancel_booking)).all { it in tour.texts() } })
        val visit = studio.classBookings.visitOf(alex, spinClass.id)!!
        // Exactly one reservation for the member's client at the gym's site; it must be confirmed
        // and tied to the new visit.
        val hold = studio.pickASpot.reservations.single { it.clientId == alex.clientIds[gym.siteId] }
        assertTrue(hold.toString(), hold.confirmed && hold.spotNumber == 3 && hold.visitId == visit.visitId.toString())
        tour.click("Spot 3")
        // Changing the spot moves the same reservation to bike 5 rather than adding another.
        pickBike(tour, 5)
        assertTrue(tour.texts().toString(), tour.waitFor { listOf("Spot 5", tour.current.getString(R.string.cancel_booking)).all { it in tour.texts() } })
        assertEquals(5, hold.spotNumber)
    }

    @Test
    fun aBikeTakenMeanwhileIsRefused() {
        val (tour, _) = mainScreen(alex)
        openClass(tour, spinClass)
        assertTrue(shows(tour, R.string.action_book_your_spot))
        tapBook(tour)
        // Bike 4 is reserved for another client in the backend after the room showed it free.
        pickBike(tour, 4) { synchronized(studio) { studio.pickASpot.reserve(studio.pickASpot.layout(7003)!!, 4, "100002") } }
        assertTrue(tour.waitFor { ShadowToast.getTextOfLatestToast() == SpotNumberAlreadyReservedError.message })
        // After the refusal the room reloads and shows bike 4 as taken; the class stays unbooked.
        assertTrue(tour.waitFor { bike(tour, 4)?.isEnabled == false })
        assertEquals(null, studio.classBookings.visitOf(alex, spinClass.id))
    }

    @Test
    fun aBookedLiveClassJoinsItsLivestreamWithTheStudiosNonceOnceItStarts() {
        // The first home-data class with a livestream link; the member signs in at that class's
        // gym.
        val live = studio.home.classes.first { it.livestreamUrl != null }
        val (tour, _) = mainScreen(alex, studio.gym(live.gymId)!!)
        openClass(tour, studio.classBookings.scheduledClass(live.instanceId.toInt())!!)
        assertTrue(shows(tour, R.string.action_join_live_stream))
        tapBook(tour)
        // Before the class starts, joining only shows the too-early toast.
        assertTrue(tour.waitFor { ShadowToast.getTextOfLatestToast() == tour.current.getString(R.string.live_stream_too_early) })
        // the class begins; the member comes back to the app, whose details load the class again
        val time = tour.current.findViewById<TextView>(R.id.captionText)!!
        val before = time.text.toString()
        // Replaces the class with a copy whose start is 5 minutes ago in the class's own zone.
        synchronized(studio) { studio.home.classes.replaceAll { if (it == live) it.copy(start = ZonedDateTime.now(it.start.zone).minusMinutes(5)) else it } }
        try {
            tour.back()
            // The caption's text changing shows that the details loaded the class again.
            assertTrue(tour.waitFor { time.text.toString() != before })
            tapBook(tour)
            // Custom Tabs hands the link to the device's browser
            assertTrue(tour.waitFor { shadowOf(tour.current).peekNextStartedActivity() != null })
            val link = shadowOf(tour.current).nextStartedActivity.data!!
            // Without its query, the opened link must be the class's livestream URL.
            assertEquals(live.livestreamUrl, link.buildUpon().clearQuery().build().toString())
            // The nonce query parameter must match one the video catalog issued.
            assertTrue(link.toString(), studio.videoCatalog.nonces.any { it.value == link.getQueryParameter("nonce") })
        } finally {
            // Puts the original class object back by instance id, whether or not the test passed.
            synchronized(studio) { studio.home.classes.replaceAll { if (it.instanceId == live.instanceId) live else it } }
        }
    }

    /**
     * Signs Jamie Chen in at Riverside (whose waiver Jamie has not signed; a pass of the test's own pays for the class),
     * opens a class's details and runs [job]; the site's AllowNewClientsToCreateAccounts is [allowed]. The stand-in is restored after.
     */
    private fun atRiversideWithoutWaiver(allowed: Boolean, job: (AppTour, ScheduledClass, MemberAccount) -> Unit) {
        val (jamie, riverside) = studio.members[1] to studio.gyms[1]
        val site = studio.site(riverside.siteId)!!
        // The first class at the second gym from now on that is not in the home data.
        val c = studio.schedule.classesOf(riverside, ZonedDateTime.now(), null, emptySet()).first { studio.home.studioClass(it.id.toLong()) == null }
        val (booked, waivers) = c.booked to synchronized(studio) { studio.profile.signedWaivers.toList() }
        val pass = MemberPass(9901, jamie.clientIds[site.id]!!, site.id, "Drop-in", LocalDate.now(), LocalDate.now(), LocalDate.now().plusDays(7), 1, 1)
        // Removes the member's waiver at the site and adds the test's pass, both under the lock.
        synchronized(studio) { studio.profile.signedWaivers.removeIf { it.siteId == site.id && it.clientId == pass.clientId }; studio.profile.passes += pass }
        site.set("AllowNewClientsToCreateAccounts", allowed)
        try {
            val (tour, _) = mainScreen(jamie, riverside)
            openClass(tour, c)
            job(tour, c, jamie)
        } finally {
            // Every change above, including any billing requirement and this class's visits, is
            // undone after the job.
            site.set("AllowNewClientsToCreateAccounts", true)
            synchronized(studio) {
                studio.buy.billingInfoRequired -= site.id
                studio.profile.signedWaivers.run { clear(); addAll(waivers) }
                studio.profile.passes -= pass
                studio.home.visits.removeIf { it.memberEmail == jamie.email && it.classInstanceId == c.id.toLong() }
                c.booked = booked
            }
        }
    }

    /** The shown dialog titled [title] (the main screen's privacy policy prompt may show too). */
    private fun prompt(tour: AppTour, title: Int): android.app.Dialog {
        // The last showing dialog whose texts include the title, since another dialog may show at
        // the same time.
        val shown = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && tour.current.getString(title) in tour.texts(it.window!!.decorView) } }
        assertTrue(tour.texts().toString(), tour.waitFor { shown() != null })
        return shown()!!
    }

    /** Taps [button] of the dialog titled [title], which closes it. */
    private fun answer(tour: AppTour, button: Int, title: Int) {
        val dialog = prompt(tour, title)
        tour.click(tour.current.getString(button), dialog.window!!.decorView)
        // The dialog must close after the tap.
        assertTrue(tour.waitFor { !dialog.isShowing })
    }

    @Test
    fun bookingWithAnIncompleteProfileAsksToUpdateItThenForBillingInfo() = atRiversideWithoutWaiver(true) { tour, c, jamie ->
        val title = R.string.profile_missing_required_fields_title
        tapBook(tour)
        // Not now closes the prompt and leaves the class unbooked, so the next tap prompts again.
        answer(tour, R.string.not_now, title)
        tapBook(tour)
        answer(tour, R.string.profile_missing_required_fields_button, title)
        // Choosing to update the profile opens EditProfileActivity without booking.
        assertTrue(tour.follow() is EditProfileActivity)
        assertEquals(null, studio.classBookings.visitOf(jamie, c.id))
        tour.signWaiver()
        tour.current.finish()
        tour.back()
        // a studio that asks for billing info: its prompt opens Add a card
        synchronized(studio) { studio.buy.billingInfoRequired += studio.classBookings.gymOf(c).siteId }
        tapBook(tour)
        answer(tour, R.string.profile_missing_billing_info_button, R.string.profile_missing_billing_info_title)
        assertTrue(tour.follow() is AddPaymentCardActivity)
        tour.current.finish()
        tour.back()
        // With the waiver signed and no billing requirement, the next tap books.
        synchronized(studio) { studio.buy.billingInfoRequired.clear() }
        tapBook(tour)
        assertTrue(shows(tour, R.string.cancel_booking))
        assertTrue(studio.classBookings.visitOf(jamie, c.id) != null)
    }

    @Test
    fun atAStudioWhereMembersCantCompleteTheirProfileBookingOffersToCallIt() = atRiversideWithoutWaiver(false) { tour, c, jamie ->
        tapBook(tour)
        // With the setting off, the prompt shows the class's gym phone instead of offering to
        // update the profile.
        val phone = studio.classBookings.gymOf(c).phone
        assertTrue(tour.texts(prompt(tour, R.string.profile_missing_required_fields_title).window!!.decorView).joinToString().contains(phone))
        answer(tour, R.string.close, R.string.profile_missing_required_fields_title)
        assertEquals(null, studio.classBookings.visitOf(jamie, c.id))
    }

    /** The device's calendar provider: one calendar, and the events and reminders apps add to it. */
    class DeviceCalendar : ContentProvider() {
        companion object {
            /**
             * Kept in the companion so the test reads them without the provider instance. Entries
             * are never cleared, so they build up across tests.
             */
            val events = mutableListOf<ContentValues>()
        }

        override fun onCreate() = true
        /**
         * Every query, whatever its arguments, returns one calendar row with id 1.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf("_id", "calendar_displayName")).apply { addRow(arrayOf<Any>(1L, "Personal")) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Only inserts into the events path are recorded, as copies. The returned URI ends in
            // the current count, so the third recorded event gets ".../events/3".
            if (uri.lastPathSegment == "events") events += ContentValues(values)
            return Uri.withAppendedPath(uri, events.size.toString())
        }
        /**
         * No MIME type, and deletes and updates change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
