/*
 * Drives Home and the studio-change flow under Robolectric through AppTour. Tests pick a studio,
 * sometimes sign in from Home's Sign in button, and compare what Home's RecyclerView shows with
 * the shared StudioBackend's home classes, visits, settings and metrics. A RecyclerView only binds
 * rows near the visible area, so homeTexts scrolls to each position and gathers their texts. The
 * test that books a class restores the booked count, the member's visit and the pass counts in
 * finally, and endProcess runs after every test.
 */
package home

import androidx.recyclerview.widget.RecyclerView
import app.di.gymIdStorageName
import app.ticker.TickSource
import com.weldaza.fma.feature.home.presentation.ClassDetailsActivity
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsActivity
import com.weldaza.horizonfitnesscenter.R
import feature.home.viewmodel.ScheduleViewModel
import home.adapter.HomeAdapter
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppTour
import studio.StudioBackend

/** Home, the screen the start ends on, and changing the studio from the main screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Runs once, before any test instance reads StudioBackend.studio.
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() = AppTour.endProcess()

    private val studio = StudioBackend.studio

    /** The texts of Home's modules, scrolling the list through each of them as a user does. */
    private fun homeTexts(tour: AppTour): List<String> {
        // Home's list is found inside the swipe container each time this is called.
        val list = homeList(tour)
        val seen = mutableListOf<String>()
        // With no adapter the count is 0, and only the screen's current texts are returned.
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            // The wait's condition is already true; it only gives the scrolled rows a turn before
            // their texts are read.
            tour.waitFor { true }
            seen += tour.texts(list)
        }
        // Screen texts come first, then the texts gathered from each row, so the result can repeat
        // a text.
        return tour.texts() + seen
    }

    /**
     * The first RecyclerView found anywhere under the swipe container; `!!` fails the test if
     * there is none.
     */
    private fun homeList(tour: AppTour) = tour.current.findViewById<android.view.View>(R.id.swipe_container)
        .let { it as android.view.ViewGroup }.findRecycler()!!

    /**
     * Searches depth-first in child order and returns the first RecyclerView, whether it is a
     * direct child or nested. Views that are not ViewGroups yield null.
     */
    private fun android.view.ViewGroup.findRecycler(): RecyclerView? = (0 until childCount).firstNotNullOfOrNull {
        when (val child = getChildAt(it)) {
            is RecyclerView -> child
            is android.view.ViewGroup -> child.findRecycler()
            else -> null
        }
    }

    @Test
    fun signedOutHomeShowsTheStudiosModulesAndOffersSignIn() {
        val tour = AppTour()
        val gym = studio.gyms.first()
        tour.pickStudio(gym.name)
        // Follows the studio picker to Home.
        tour.follow()
        val settings = studio.home.settingsOf(gym.id)
        // The gym's soonest future class in home data; `!!` fails if there is none.
        val upcoming = studio.home.classes.filter { it.gymId == gym.id && it.start.isAfter(ZonedDateTime.now()) }
            .minByOrNull { it.start }!!
        // The welcome title shows that Home's modules have loaded.
        assertTrue(tour.waitFor { settings.welcomeTitle!! in tour.texts() })
        val texts = homeTexts(tour)
        assertTrue(texts.toString(), upcoming.name in texts)
        assertTrue(tour.current.getString(R.string.sign_in) in texts)
        // Signed out, no text starting with "Hi " is shown.
        assertTrue(texts.none { it.startsWith("Hi ") })
    }

    /** Picks the first studio and signs the first member in from Home's "Sign in", back on Home. */
    private fun signedInHome(tour: AppTour): android.app.Activity {
        tour.pickStudio(studio.gyms.first().name)
        // The activity the studio picker started, kept because the sign-in screen becomes current
        // in between.
        val home = tour.follow()!!
        tour.waitFor { home.getString(R.string.sign_in) in tour.texts() }
        tour.click(home.getString(R.string.sign_in))
        // Moves onto the sign-in screen that the button started.
        tour.follow()
        val member = studio.members.first()
        tour.signIn(member.email, member.password)
        // After signing in, the tour is pointed back at Home so later finds and clicks search it.
        tour.current = home
        // Home greets the member by first name once it knows them.
        assertTrue(tour.waitFor { home.getString(R.string.hi_title, member.firstName) in tour.texts() })
        return home
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the metrics screen's Compose icons draw into bitmaps
    fun aSignedInMemberSeesTheGreetingAndTheNextAndLastVisit() {
        val tour = AppTour()
        val gym = studio.gyms.first()
        val home = signedInHome(tour)
        val member = studio.members.first()
        // "Now" is taken in the gym's time zone.
        val now = ZonedDateTime.now(ZoneId.of(gym.timezoneId))
        // visitsOf gives pairs; only their second parts, at this gym, are used.
        val visits = studio.home.visitsOf(studio.home.member(member.email)!!).map { it.second }.filter { it.gymId == gym.id }
        // Next is the earliest visit that has not ended yet, and last is the latest visit that has
        // started. A 9:00–10:00 class seen at 9:30 counts as both.
        val next = visits.filter { it.end.isAfter(now) }.minByOrNull { it.start }!!
        val last = visits.filter { !it.start.isAfter(now) }.maxByOrNull { it.start }!!
        assertTrue(tour.waitFor { next.name in tour.texts() })
        val texts = homeTexts(tour)
        assertTrue(texts.toString(), texts.containsAll(listOf(next.name, "Check in", "Cancel", last.name)))
        assertTrue(home.getString(R.string.sign_in) !in tour.texts())
        // the last visit's metrics open from its "View metrics"
        val viewMetrics = home.getString(R.string.view_metrics)
        val list = homeList(tour)
        // Scrolls row by row and stops at the first row where "View metrics" appears.
        assertTrue(texts.toString(), (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); tour.waitFor { true }; viewMetrics in tour.texts() })
        tour.click(viewMetrics)
        val metrics = tour.follow() as PerformanceMetricsActivity
        // The expected metrics are the first result whose class name matches the last visit.
        val result = studio.metrics.results.first { it.className == last.name }
        // The metrics screen must be opened for that result's appointment.
        assertEquals(result.appointmentId, metrics.screenArgs()!!.performanceMetricsScreenArgs!!.visitId)
    }

    @Test
    fun afterBookingAClassTheUpcomingClassesShowOnReturningHome() {
        val tour = AppTour()
        val home = signedInHome(tour)
        val gym = studio.gyms.first()
        val member = studio.members.first()
        // Uses the gym's Sunrise Yoga class from now on; first throws if it is missing.
        val c = studio.schedule.classesOf(gym, ZonedDateTime.now(), null, emptySet()).first { it.type.name == "Sunrise Yoga" }
        // The booked count and every pass's remaining uses are captured, so finally can undo what
        // booking charged.
        val (booked, remaining) = c.booked to studio.profile.passes.map { it.remaining }
        try {
            tour.openClass(c.type.name)
            tour.current.findViewById<android.view.View>(R.id.bookButton)!!.performClick()
            // Waits until the backend holds the member's visit before moving on.
            assertTrue(tour.waitFor { studio.classBookings.visitOf(member, c.id) != null })
            // Visits the Profile tab's schedule, then goes back to Home.
            tour.tab(R.id.profile_nav)
            assertTrue(tour.waitFor { home.getString(R.string.profile_tab_schedule) in tour.texts() })
            tour.click(home.getString(R.string.profile_tab_schedule))
            tour.tab(R.id.home_nav)
            val zone = ZoneId.of(gym.timezoneId)
            val day = DateTimeFormatter.ofPattern("EEEE, MMM d")
            val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            // The gym's future classes in start order, cut to the number Home's settings say it
            // shows.
            val upcoming = studio.home.classes.filter { it.gymId == gym.id && it.start.isAfter(ZonedDateTime.now()) }
                .sortedBy { it.start }.take(studio.home.settingsOf(gym.id).upcomingClassCount)
            // Each row text is the start in the gym's zone: weekday, short month and day, a bar,
            // then the short localized time.
            val rows = upcoming.map { it.start.withZoneSameInstant(zone) }.map { "${day.format(it)} | ${time.format(it)}" }
            // the screen as the start prints and saves it, whose taller layout adds the Upcoming rows
            assertTrue(tour.waitFor { (homeList(tour).adapter as HomeAdapter).currentList.any { it is ScheduleViewModel } })
            tour.show(home.window.decorView, "HomeAfterBooking")
            assertTrue(tour.texts().toString(), tour.texts().containsAll(upcoming.map { it.name } + rows))
            // The same texts must also be found by scrolling through the list.
            val shown = tour.waitFor { homeTexts(tour).containsAll(upcoming.map { it.name } + rows) }
            assertTrue(homeTexts(tour).toString(), shown)
            // The last upcoming row must open that class's details.
            tour.click(upcoming.last().name)
            assertEquals(ClassDetailsActivity::class.java, tour.follow()!!.javaClass)
        } finally {
            synchronized(studio) {
                // Removes the test's visit, resets the booked count and gives every pass back its
                // captured remaining uses.
                studio.home.visits.removeIf { it.memberEmail == member.email && it.classInstanceId == c.id.toLong() }
                c.booked = booked
                studio.profile.passes.forEachIndexed { i, pass -> pass.remaining = remaining[i] }
            }
        }
    }

    @Test
    fun changingTheLocationFromMoreShowsTheOtherStudioAndKeepsItsFavourite() {
        val tour = AppTour()
        // The first two gyms; destructuring throws if there are fewer than two.
        val (first, other) = studio.gyms
        tour.pickStudio(first.name)
        tour.follow()
        tour.tab(R.id.more_nav)
        assertTrue(tour.waitFor { "Change location" in tour.texts() })
        tour.click("Change location")
        // Waits for the picker dialog to list the other studio.
        assertTrue(tour.waitFor { tour.dialog()?.let { other.name in tour.texts(it.window!!.decorView) } == true })
        val picker = tour.dialog()!!.window!!.decorView
        // the other studio's star marks it as a favourite, then the studio is chosen
        val titles = ArrayList<android.view.View>().also { picker.findViewsWithText(it, other.name, android.view.View.FIND_VIEWS_WITH_TEXT) }
        // The title's grandparent is taken as the picker row, so this depends on the row's
        // nesting.
        val row = titles.first().parent.parent as android.view.View
        // Stars the other studio before choosing it.
        row.findViewById<android.widget.CheckBox>(R.id.pickerStar)!!.performClick()
        tour.click(other.name, picker)
        // Reads the gym id stored under gymIdStorageName through Koin; ticks holds that stored id.
        val stored = KoinJavaComponent.get<TickSource>(TickSource::class.java, gymIdStorageName)
        // Done once the other studio's id is stored and the picker has closed.
        assertTrue(tour.waitFor { stored.ticks == other.id.toLong() && tour.dialog() == null })
        tour.tab(R.id.book_nav)
        // The other gym's soonest future class; minBy throws if it has none.
        val otherClass = studio.home.classes.filter { it.gymId == other.id && it.start.isAfter(ZonedDateTime.now()) }.minBy { it.start }
        assertTrue(tour.waitFor { otherClass.name in tour.texts() && other.name in tour.texts() })
        tour.tab(R.id.home_nav)
        // Home now shows the other studio's welcome title.
        assertTrue(tour.waitFor { studio.home.settingsOf(other.id).welcomeTitle!! in tour.texts() })
        // reopened, the picker shows the chosen studio starred
        tour.tab(R.id.more_nav)
        tour.waitFor { "Change location" in tour.texts() }
        tour.click("Change location")
        // findViewById returns the first matching view, so the first star in the reopened picker
        // must be checked.
        assertTrue(tour.waitFor { tour.dialog()?.findViewById<android.widget.CheckBox>(R.id.pickerStar)?.isChecked == true })
        // The first title must be the chosen studio, which means the starred studio is listed
        // first.
        assertEquals(other.name, tour.dialog()!!.findViewById<android.widget.TextView>(R.id.pickerTitle)!!.text.toString())
    }
}
