package appointments

import com.weldaza.horizonfitnesscenter.R
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppTour
import studio.StudioBackend

/** The Book tab's appointments and workshops, as a signed-in member uses them from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AppointmentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    private val studio get() = StudioBackend.studio
    private val gym get() = studio.gyms.first()
    private val member get() = studio.members.first()
    private val training get() = studio.appointments.typesOf(gym.siteId, emptySet()).first()

    @After
    fun endProcess() = AppTour.endProcess()

    /** Picks the first studio, signs the first seeded member in from Home, and opens the Book tab's [tab]. */
    private fun bookTab(tab: String): AppTour {
        val tour = AppTour()
        tour.pickStudio(gym.name)
        val home = tour.follow()!!
        tour.waitFor { home.getString(R.string.sign_in) in tour.texts() }
        tour.click(home.getString(R.string.sign_in))
        tour.follow()
        tour.signIn(member.email, member.password)
        tour.current = home
        tour.tab(R.id.book_nav)
        assertTrue(tour.waitFor { tab in tour.texts() })
        tour.click(tab)
        return tour
    }

    /** The staff member and the first free time of personal training at the first gym. */
    private fun firstFreeTime() = synchronized(studio) {
        val hours = studio.appointments.hours.first { it.gymId == gym.id && training.id in it.typeIds }
        hours.staffId to generateSequence(LocalDate.now()) { it.plusDays(1) }
            .map { studio.appointments.freeTimes(hours, it) }.first { it.isNotEmpty() }.first().first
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
    fun theWorkshopsTabListsTheStudiosWorkshops() {
        val tour = bookTab("Workshops")
        val workshops = studio.appointments.workshops.filter { it.gymId == gym.id }
        assertTrue(tour.waitFor { tour.texts().containsAll(workshops.map { it.name }) })
    }
}
