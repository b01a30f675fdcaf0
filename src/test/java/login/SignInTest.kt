package login

import android.app.Activity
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

/** The member's account from the app's start: signing in and out, and a signed-in member's next start. */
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

    private val app get() = RuntimeEnvironment.getApplication()
    private val tokens get() = KoinJavaComponent.get<AuthTokenStore>(AuthTokenStore::class.java)

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsTheMemberIn() {
        val tour = AppTour()
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        val screen = tour.start(
            Intent(app, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        )
        val email = screen.findViewById<EditText>(R.id.username)!!
        val password = screen.findViewById<EditText>(R.id.password)!!
        val header = screen.findViewById<TextView>(R.id.messageHeader)!!
        val member = StudioBackend.studio.members.first()

        email.setText(member.email)
        password.setText("wrong-password")
        signIn(tour, screen)
        assertTrue(tour.waitFor { header.text.toString() == screen.getString(R.string.login_error_invalid_login_title) })
        assertFalse(tokens.isLoggedIn())

        password.setText(member.password)
        signIn(tour, screen)
        assertTrue(tour.waitFor { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(tokens.isLoggedIn())
    }

    /** Taps "Sign in". */
    private fun signIn(tour: AppTour, screen: Activity) =
        tap(tour, screen.getString(R.string.sign_in), screen.findViewById(R.id.signInButton)!!)

    /** Taps [text] a second after the last tap (the app's buttons ignore a tap within a second of another). */
    private fun tap(tour: AppTour, text: String, root: android.view.View = tour.current.window.decorView) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tour.click(text, root)
    }

    /** Picks the first studio, signs the first seeded member in and opens the main screen on the More tab. */
    private fun signedInMore(tour: AppTour = AppTour()): AppTour {
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        val main = shadowOf(tour.current).nextStartedActivity
        val screen = tour.start(
            Intent(app, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        )
        val member = StudioBackend.studio.members.first()
        screen.findViewById<EditText>(R.id.username)!!.setText(member.email)
        screen.findViewById<EditText>(R.id.password)!!.setText(member.password)
        signIn(tour, screen)
        assertTrue(tour.waitFor { screen.isFinishing })
        tour.start(main)
        return more(tour)
    }

    /** Opens the More tab of the main screen. */
    private fun more(tour: AppTour): AppTour {
        var tab: android.view.View? = null
        assertTrue(tour.waitFor { tab = tour.current.findViewById(R.id.more_nav); tab != null })
        tab!!.performClick()
        return tour
    }

    /** Picks the first studio and opens More > Sign in. */
    private fun signInScreen(tour: AppTour = AppTour()): Activity {
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        tour.follow()
        more(tour)
        assertTrue(tour.waitFor { app.getString(R.string.sign_in) in tour.texts() })
        tour.click(app.getString(R.string.sign_in))
        return tour.follow()!!
    }

    @Test
    fun forgotPasswordOpensTheIdentityServersPageWhichMailsTheMemberAResetLink() {
        val tour = AppTour()
        val screen = signInScreen(tour)
        tap(tour, app.getString(R.string.login_forgot_password))
        // the host's browser (a Custom Tab) opens the identity server's page, and the member sends their email
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        val member = StudioBackend.studio.members.first()
        assertEquals(200, tour.browse(page.dataString!!).code)
        val answer = tour.browse(page.dataString!!, mapOf("email" to member.email)).body!!.string()
        assertTrue(answer, answer.contains("sent it a link to reset its password"))
        assertTrue(studio.SentMail(member.email, "Reset your password") in StudioBackend.studio.identity.outbox)
    }

    private val memberName get() = StudioBackend.studio.members.first().run { "$firstName $lastName" }

    @Test
    fun aSignedInMembersNextStartGoesOnToTheMainScreenSignedIn() {
        signedInMore()
        // a new process: the app's set-up runs again over what the member's device keeps
        AppTour.endProcess()
        app.onCreate()
        val tour = AppTour()
        tour.launch()
        tour.waitFor { tour.dialog() != null }
        tour.confirm(tour.dialog())
        assertEquals("BottomNavigationActivity", tour.follow()?.javaClass?.simpleName)
        more(tour)
        assertTrue(tour.waitFor { memberName in tour.texts() })
    }

    @Test
    fun moreSignOutSignsTheMemberOut() {
        val tour = signedInMore()
        assertTrue(tour.waitFor { memberName in tour.texts() && app.getString(R.string.sign_out) in tour.texts() })
        tour.click(app.getString(R.string.sign_out))
        tour.confirm(tour.dialog())
        assertTrue(tour.waitFor { app.getString(R.string.sign_in) in tour.texts() })
        assertFalse(memberName in tour.texts())
        assertFalse(tokens.isLoggedIn())
        tour.show(tour.current.window.decorView, "SignedOut")
    }
}
