package login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import app.remote.AuthTokenStore
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.horizonfitnesscenter.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTour
import studio.StudioBackend
import text.getMessage

/** The member's account from the app's start (More > Sign in): signing in and out, creating an account, a forgotten password. */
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
    private val member get() = StudioBackend.studio.members.first()
    private val memberName get() = member.run { "$firstName $lastName" }

    /** Taps [text] a second after the last tap (the app's buttons ignore a tap within a second of another). */
    private fun tap(tour: AppTour, text: String, root: View = tour.current.window.decorView) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tour.click(text, root)
    }

    /** Picks the first studio and opens More > Sign in. */
    private fun signInScreen(tour: AppTour): Activity {
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        tour.follow()
        tour.tab(R.id.more_nav)
        assertTrue(tour.waitFor { app.getString(R.string.sign_in) in tour.texts() })
        tap(tour, app.getString(R.string.sign_in))
        return tour.follow()!!
    }

    /** Enters [email] and [password] on the sign-in screen and taps "Sign in". */
    private fun signIn(tour: AppTour, screen: Activity, email: String, password: String) {
        screen.findViewById<EditText>(R.id.username)!!.setText(email)
        screen.findViewById<EditText>(R.id.password)!!.setText(password)
        tap(tour, app.getString(R.string.sign_in), screen.findViewById(R.id.signInButton)!!)
    }

    /** Signs the first seeded member in from More; returns the tour back on the main screen's More tab. */
    private fun signedInMore(tour: AppTour = AppTour()): AppTour {
        signInScreen(tour)
        tour.signIn(member.email, member.password)
        tour.back()
        return tour
    }

    /** More > Sign out (the list's last row, scrolled to), confirmed. */
    private fun signOut(tour: AppTour) {
        val list = tour.current.findViewById<RecyclerView>(R.id.moreRecyclerView)!!
        assertTrue(tour.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); app.getString(R.string.sign_out) in tour.texts() })
        tap(tour, app.getString(R.string.sign_out))
        tour.confirm(alert(tour))
        assertTrue(tour.waitFor { list.scrollToPosition(0); app.getString(R.string.sign_in) in tour.texts() })
    }

    /** The code's alert, once shown (the main screen's privacy notice, a bottom sheet, may be the latest dialog till then). */
    private fun alert(tour: AppTour): Dialog {
        assertTrue(tour.waitFor { tour.dialog() is AlertDialog })
        return tour.dialog()!!
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsTheMemberIn() {
        val tour = AppTour()
        val screen = signInScreen(tour)
        val header = screen.findViewById<TextView>(R.id.messageHeader)!!
        signIn(tour, screen, member.email, "wrong-password")
        assertTrue(tour.waitFor { header.text.toString() == screen.getString(R.string.login_error_invalid_login_title) })
        assertFalse(tokens.isLoggedIn())

        signIn(tour, screen, member.email, member.password)
        assertTrue(tour.waitFor { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(tokens.isLoggedIn())
        tour.back()
        assertTrue(tour.waitFor { memberName in tour.texts() })
    }

    @Test
    fun forgotPasswordOpensTheIdentityServersPageWhichMailsTheMemberAResetLink() {
        val tour = AppTour()
        val screen = signInScreen(tour)
        tap(tour, app.getString(R.string.login_forgot_password))
        // the host's browser (a Custom Tab) opens the identity server's page, and the member sends their email
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(200, tour.browse(page.dataString!!).code)
        val answer = tour.browse(page.dataString!!, mapOf("email" to member.email)).body!!.string()
        assertTrue(answer, answer.contains("sent it a link to reset its password"))
        assertTrue(studio.SentMail(member.email, "Reset your password") in StudioBackend.studio.identity.outbox)
    }

    @Test
    fun aSignedInMembersNextStartGoesOnToTheMainScreenSignedIn() {
        signedInMore()
        // a new process: the app's set-up runs again over what the member's device keeps
        AppTour.endProcess()
        app.onCreate()
        val tour = AppTour()
        tour.launch()
        tour.confirm(alert(tour))
        assertEquals("BottomNavigationActivity", tour.follow()?.javaClass?.simpleName)
        tour.tab(R.id.more_nav)
        assertTrue(tour.waitFor { memberName in tour.texts() })
    }

    @Test
    fun moreSignOutSignsTheMemberOut() {
        val tour = signedInMore()
        assertTrue(tour.waitFor { memberName in tour.texts() })
        signOut(tour)
        assertFalse(memberName in tour.texts())
        assertFalse(tokens.isLoggedIn())
        tour.show(tour.current.window.decorView, "SignedOut")
        // the tabs are signed out too: Profile prompts to sign in
        tour.tab(R.id.profile_nav)
        assertTrue(tour.waitFor { app.getString(R.string.profile_logged_out_header) in tour.texts() })
    }

    /** More > Sign in > Create account > Continue with email; enters [email] and continues. */
    private fun createAccount(tour: AppTour, screen: Activity, email: String) {
        tap(tour, app.getString(R.string.create_account))
        tap(tour, app.getString(R.string.create_account_continue_with_email))
        assertTrue(tour.waitFor { screen.findViewById<View>(R.id.email)?.isShown == true })
        screen.findViewById<EditText>(R.id.email)!!.setText(email)
        tap(tour, app.getString(R.string.button_continue))
    }

    /** The second step of the form: the member's names and a password (entered twice); continues. */
    private fun accountFields(tour: AppTour, screen: Activity, password: String) {
        assertTrue(tour.waitFor { screen.findViewById<View>(R.id.firstName)?.isShown == true })
        screen.findViewById<EditText>(R.id.firstName)!!.setText("Dana")
        screen.findViewById<EditText>(R.id.lastName)!!.setText("Whitfield")
        screen.findViewById<EditText>(R.id.password)!!.setText(password)
        screen.findViewById<EditText>(R.id.passwordConfirm)!!.setText(password)
        tap(tour, app.getString(R.string.button_continue))
    }

    /** Closes the code's confirmation (check your email), which leads to the sign-in form. */
    private fun closeConfirmation(tour: AppTour, screen: Activity) {
        tour.confirm(alert(tour))
        assertTrue(tour.waitFor { screen.findViewById<View>(R.id.username)?.isShown == true })
    }

    /** The member opens the verification link mailed to [email], then signs in. */
    private fun verifyAndSignIn(tour: AppTour, email: String, password: String) {
        tour.browse(StudioBackend.studio.identity.outbox.last { it.to == email }.link!!)
        tour.signIn(email, password)
    }

    @Test
    fun aNewMemberCreatesAnAccountVerifiesItsEmailSignsInAndCanSignInAgain() {
        val tour = AppTour()
        val screen = signInScreen(tour)
        val email = "dana.whitfield@example.com"
        createAccount(tour, screen, email)
        accountFields(tour, screen, "Harbor-77")
        closeConfirmation(tour, screen)
        signIn(tour, screen, email, "Harbor-77")
        val header = screen.findViewById<TextView>(R.id.messageHeader)!!
        assertTrue(tour.waitFor { header.text.toString() == app.getString(R.string.login_error_unverified_title) })
        verifyAndSignIn(tour, email, "Harbor-77")
        // linked to the studio's site: a client there
        val created = StudioBackend.studio.members.single { it.email == email }
        assertNotNull(created.clientIds[StudioBackend.studio.gyms.first().siteId])
        tour.back()
        assertTrue(tour.waitFor { "Dana Whitfield" in tour.texts() })

        signOut(tour)
        tap(tour, app.getString(R.string.sign_in))
        tour.follow()
        tour.signIn(email, "Harbor-77")
        tour.back()
        assertTrue(tour.waitFor { "Dana Whitfield" in tour.texts() })
    }

    @Test
    fun aStudioLoginIsMigratedToAnAccountWhichSignsInAsTheStudiosClient() {
        val tour = AppTour()
        val screen = signInScreen(tour)
        val legacy = StudioBackend.studio.identity.legacyLogins.first()
        signIn(tour, screen, legacy.username, legacy.password)
        // step one greets the member, step two takes their email and a new password
        assertTrue(tour.waitFor { app.getString(R.string.migration_step_one_message, legacy.firstName) in tour.texts() })
        tap(tour, app.getString(R.string.button_continue))
        assertTrue(tour.waitFor { screen.findViewById<View>(R.id.passwordConfirm)?.isShown == true })
        screen.findViewById<EditText>(R.id.email)!!.setText("pat.quinn@example.com")
        screen.findViewById<EditText>(R.id.password)!!.setText("Lakeside-42")
        screen.findViewById<EditText>(R.id.passwordConfirm)!!.setText("Lakeside-42")
        tap(tour, app.getString(R.string.button_continue))
        closeConfirmation(tour, screen)
        verifyAndSignIn(tour, "pat.quinn@example.com", "Lakeside-42")
        val migrated = StudioBackend.studio.members.single { it.email == "pat.quinn@example.com" }
        assertEquals(legacy.clientId, migrated.clientIds[legacy.siteId])
        tour.back()
        assertTrue(tour.waitFor { "Pat Quinn" in tour.texts() })
    }

    @Test
    fun continueWithGoogleSignsInTheMemberWhoseGoogleIdentityItIs() {
        val tour = AppTour()
        val screen = signInScreen(tour)
        tap(tour, app.getString(R.string.login_continue_with_google))
        // AppAuth's authorization activity, started for its result, opens the browser at the authorization endpoint
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(tour.waitFor {
            started = shadowOf(screen).nextStartedActivityForResult
            started?.intent?.component?.className == AuthorizationManagementActivity::class.java.name
        })
        val authorization = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started!!.intent).setup()
        val page = shadowOf(authorization.get()).nextStartedActivity
        val redirect = tour.browse(page.dataString!!).header("Location")!!
        // the provider redirects to the app (AppAuth's redirect activity), which hands the code to the authorization activity
        val receiver = tour.start(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).setClassName(app, RedirectUriReceiverActivity::class.java.name))
        authorization.pause().newIntent(shadowOf(receiver).nextStartedActivity).resume()
        shadowOf(screen).receiveResult(started!!.intent, shadowOf(authorization.get()).resultCode, shadowOf(authorization.get()).resultIntent)
        assertTrue(tour.waitFor { screen.isFinishing })
        assertTrue(tokens.isLoggedIn())
        tour.back()
        val identity = StudioBackend.studio.identity.thirdPartyIdentities.single()
        val owner = StudioBackend.studio.members.single { it.email == identity.email }
        assertTrue(tour.waitFor { "${owner.firstName} ${owner.lastName}" in tour.texts() })
    }

    @Test
    fun anEmailInUseAPasswordTheRulesRefuseAndABlankLastNameAreRefused() {
        val tour = AppTour()
        val screen = signInScreen(tour)
        createAccount(tour, screen, member.email)
        val exists = app.getString(R.string.create_account_user_already_exists, app.getString(R.string.app_name))
        assertTrue(exists in tour.texts(alert(tour).window!!.decorView))
        tour.confirm(tour.dialog())

        createAccount(tour, screen, "new.member@example.com")
        accountFields(tour, screen, "harbor")
        val password = screen.findViewById<TextInputLayout>(R.id.passwordContainer)!!
        assertEquals(PasswordValidationResult.SymbolValidationError.getMessage(app), password.error?.toString())
        screen.findViewById<EditText>(R.id.lastName)!!.setText("")
        tap(tour, app.getString(R.string.button_continue))
        val lastName = screen.findViewById<TextInputLayout>(R.id.lastNameInputLayout)!!
        assertEquals(app.getString(R.string.requirement_last_name_missing), lastName.error?.toString())
        assertFalse(StudioBackend.studio.members.any { it.email == "new.member@example.com" })
    }
}
