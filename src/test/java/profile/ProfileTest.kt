package profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.weldaza.horizonfitnesscenter.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        assertTrue(tour.waitFor { tour.current.findViewById<View>(R.id.profile_nav) != null })
        tour.current.findViewById<View>(R.id.profile_nav)!!.performClick()
        return tour
    }

    /** From the signed-out Profile tab, signs the first seeded member in as a user does and returns to the main screen. */
    private fun signIn(tour: AppTour): Activity {
        val main = tour.current
        tour.click(main.getString(R.string.sign_in))
        val signIn = tour.follow()!!
        signIn.findViewById<EditText>(R.id.username)!!.setText(member.email)
        signIn.findViewById<EditText>(R.id.password)!!.setText(member.password)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tour.click(signIn.getString(R.string.sign_in), signIn.findViewById(R.id.signInButton)!!)
        assertTrue(tour.waitFor { signIn.isFinishing })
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
