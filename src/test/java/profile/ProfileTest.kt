package profile

import android.app.Activity
import com.weldaza.horizonfitnesscenter.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppTour
import studio.StudioBackend

/** The Profile tab as a member uses it, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() = AppTour.endProcess()

    private val member = StudioBackend.studio.members.first()

    /** Picks the first studio and opens the main screen's Profile tab (signed out). */
    private fun profileTab(): AppTour {
        val tour = AppTour()
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        tour.follow()
        tour.tab(R.id.profile_nav)
        return tour
    }

    /** From the signed-out Profile tab, signs the first seeded member in as a user does and returns to the main screen. */
    private fun signIn(tour: AppTour): Activity {
        val main = tour.current
        tour.click(main.getString(R.string.sign_in))
        tour.follow()
        tour.signIn(member.email, member.password)
        tour.current = main
        return main
    }

    @Test
    fun signedOutTheTabPromptsToSignInAndSignedInItShowsTheMember() {
        val tour = profileTab()
        val prompt = tour.current.getString(R.string.profile_logged_out_header)
        assertTrue(tour.waitFor { prompt in tour.texts() })
        tour.show(tour.current.window.decorView, "ProfileSignedOut")
        signIn(tour)
        val name = "${member.firstName} ${member.lastName}"
        val shown = tour.waitFor { name in tour.texts() && tour.texts().any { it.endsWith(" attended") } }
        tour.show(tour.current.window.decorView, "ProfileSignedIn")
        assertTrue(shown)
    }
}
