package login

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.navigation.AuthenticationActivityArgs
import app.remote.AuthTokenStore
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.horizonfitnesscenter.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTour
import studio.StudioBackend

/** Signing in with email and password on the sign-in screen, against the stand-in's seeded members. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() = AppTour.endProcess()

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsTheMemberIn() {
        val tour = AppTour()
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        val app = RuntimeEnvironment.getApplication()
        val screen = tour.start(
            Intent(app, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        )
        val email = screen.findViewById<EditText>(R.id.username)!!
        val password = screen.findViewById<EditText>(R.id.password)!!
        val header = screen.findViewById<TextView>(R.id.messageHeader)!!
        val member = StudioBackend.studio.members.first()
        val tokens = KoinJavaComponent.get<AuthTokenStore>(AuthTokenStore::class.java)

        email.setText(member.email)
        password.setText("wrong-password")
        signIn(tour, screen)
        assertTrue(tour.waitFor { header.text.toString() == screen.getString(R.string.login_error_invalid_login_title) })
        assertFalse(tokens.isLoggedIn())

        password.setText(member.password)
        signIn(tour, screen)
        assertTrue(tour.waitFor { screen.isFinishing })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(tokens.isLoggedIn())
    }

    /** Taps "Sign in" (the button ignores a second tap within a second). */
    private fun signIn(tour: AppTour, screen: android.app.Activity) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tour.click(screen.getString(R.string.sign_in), screen.findViewById<android.view.View>(R.id.signInButton)!!)
    }
}
