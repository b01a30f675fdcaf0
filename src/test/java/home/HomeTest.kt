package home

import androidx.recyclerview.widget.RecyclerView
import com.weldaza.horizonfitnesscenter.R
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppTour
import studio.StudioBackend

/** Home, the screen the start ends on, and changing the studio from the main screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() = AppTour.endProcess()

    private val studio = StudioBackend.studio

    /** The texts of Home's modules, scrolling the list through each of them as a user does. */
    private fun homeTexts(tour: AppTour): List<String> {
        val list = tour.current.findViewById<android.view.View>(R.id.swipe_container)
            .let { it as android.view.ViewGroup }.findRecycler()!!
        val seen = mutableListOf<String>()
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            tour.waitFor { true }
            seen += tour.texts(list)
        }
        return tour.texts() + seen
    }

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
        tour.follow()
        val settings = studio.home.settingsOf(gym.id)
        val upcoming = studio.home.classes.filter { it.gymId == gym.id && it.start.isAfter(ZonedDateTime.now()) }
            .minByOrNull { it.start }!!
        assertTrue(tour.waitFor { settings.welcomeTitle!! in tour.texts() })
        val texts = homeTexts(tour)
        assertTrue(texts.toString(), upcoming.name in texts)
        assertTrue(tour.current.getString(R.string.sign_in) in texts)
        assertTrue(texts.none { it.startsWith("Hi ") })
    }

    @Test
    fun aSignedInMemberSeesTheGreetingAndTheNextAndLastVisit() {
        val tour = AppTour()
        val gym = studio.gyms.first()
        tour.pickStudio(gym.name)
        val home = tour.follow()!!
        tour.waitFor { home.getString(R.string.sign_in) in tour.texts() }
        tour.click(home.getString(R.string.sign_in))
        tour.follow()
        val member = studio.members.first()
        tour.signIn(member.email, member.password)
        tour.current = home
        assertTrue(tour.waitFor { home.getString(R.string.hi_title, member.firstName) in tour.texts() })
        val now = ZonedDateTime.now(ZoneId.of(gym.timezoneId))
        val visits = studio.home.visitsOf(studio.home.member(member.email)!!).map { it.second }.filter { it.gymId == gym.id }
        val next = visits.filter { it.end.isAfter(now) }.minByOrNull { it.start }!!
        val last = visits.filter { !it.start.isAfter(now) }.maxByOrNull { it.start }!!
        assertTrue(tour.waitFor { next.name in tour.texts() })
        val texts = homeTexts(tour)
        assertTrue(texts.toString(), texts.containsAll(listOf(next.name, "Check in", "Cancel", last.name)))
        assertTrue(home.getString(R.string.sign_in) !in tour.texts())
    }
}
