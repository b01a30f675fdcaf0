package buy

import android.content.Intent
import android.widget.EditText
import app.navigation.AuthenticationActivityArgs
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.horizonfitnesscenter.R
import java.time.Duration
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
        val signIn = tour.start(
            Intent(tour.current, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        )
        signIn.findViewById<EditText>(R.id.username)!!.setText(member.email)
        signIn.findViewById<EditText>(R.id.password)!!.setText(member.password)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tour.click(signIn.getString(R.string.sign_in), signIn.findViewById(R.id.signInButton)!!)
        assertTrue(tour.waitFor { signIn.isFinishing })
        tour.start(main)
        return tour
    }

    @Test
    fun theBuyTabListsTheStudiosCategories() {
        val tour = signedInMainScreen()
        // the tab's item in the bottom navigation (unselected tabs show no label)
        assertTrue(tour.waitFor { tour.current.findViewById<android.view.View>(R.id.buy_nav) != null })
        tour.current.findViewById<android.view.View>(R.id.buy_nav)!!.performClick()
        val categories = StudioBackend.studio.buy.categories.map { it.name }
        assertTrue(tour.waitFor { tour.texts().containsAll(categories) })
        tour.show(tour.current.window.decorView, "BuyTab")
    }
}
