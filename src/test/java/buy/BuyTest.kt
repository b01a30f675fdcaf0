package buy

import android.content.Intent
import app.navigation.AuthenticationActivityArgs
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.horizonfitnesscenter.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppTour
import studio.StudioBackend

/** The Buy tab as a signed-in member uses it, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BuyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() = AppTour.endProcess()

    /** Picks the first studio, signs the first seeded member in, and opens the main screen. */
    private fun signedInMainScreen(): AppTour {
        val tour = AppTour()
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        val main = shadowOf(tour.current).nextStartedActivity
        val member = StudioBackend.studio.members.first()
        tour.start(
            Intent(tour.current, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        )
        tour.signIn(member.email, member.password)
        tour.start(main)
        return tour
    }

    @Test
    fun theBuyTabListsTheStudiosCategories() {
        val tour = signedInMainScreen()
        // with Home and Video in the bar, Buy is the fifth tab: More lists it (unselected tabs show no label)
        tour.tab(R.id.more_nav)
        val buy = tour.current.getString(R.string.navigation_tab_buy)
        assertTrue(tour.waitFor { buy in tour.texts() })
        tour.click(buy)
        val categories = StudioBackend.studio.buy.categories.map { it.name }
        assertTrue(tour.waitFor { tour.texts().containsAll(categories) })
        tour.show(tour.current.window.decorView, "BuyTab")
    }
}
