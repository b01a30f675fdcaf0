/*
 * Opens the performance-metrics classes screen under Robolectric against the seeded studio
 * backend. classesOf picks the first studio, signs a member in on the authentication screen, waits
 * out the button debounce and then starts the classes activity directly instead of going through
 * Profile. The test checks that the last seeded member sees the metrics-unavailable header. The
 * backend starts once for the class, and AppTour.endProcess runs after each test.
 */
package metrics

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import app.navigation.AuthenticationActivityArgs
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsClassesActivity
import com.weldaza.horizonfitnesscenter.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.AppTour
import studio.StudioBackend

/**
 * A member's workout results: the classes with metrics (started with the intent the Profile tab's action builds,
 * action_profileFragment_to_performanceMetricsClassesActivity) and one class's numbers and charts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PerformanceMetricsTest {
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
    fun aMemberWithoutResultsSeesThatMetricsAreUnavailable() {
        val tour = AppTour()
        // The last seeded member is the one expected to have no workout results.
        val screen = classesOf(tour, StudioBackend.studio.members.last().email)
        val header = screen.getString(R.string.profile_metrics_unavailable_header)
        assertTrue(tour.waitFor { header in tour.texts(screen.window.decorView) })
        tour.show(screen.window.decorView, "metrics-empty")
    }

    /** Picks the first studio, signs the member in and opens the classes that have metrics. */
    private fun classesOf(tour: AppTour, email: String): Activity {
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        val app = RuntimeEnvironment.getApplication()
        val signIn = tour.start(
            Intent(app, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        )
        signIn.findViewById<EditText>(R.id.username)!!.setText(email)
        // first{} throws if no seeded member has this email, so classesOf works only for seeded
        // accounts.
        signIn.findViewById<EditText>(R.id.password)!!.setText(StudioBackend.studio.members.first { it.email == email }.password)
        // Idles the main looper 1.1 s so the sign-in tap is not dropped by the buttons' one-second
        // tap guard.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tour.click(signIn.getString(R.string.sign_in), signIn.findViewById<View>(R.id.signInButton)!!)
        // Waits for the sign-in screen to finish before the metrics screen is opened on top.
        assertTrue(tour.waitFor { signIn.isFinishing })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the button's debounce ends
        // The performanceMetricsScreenArgs extra is present but null, standing for no particular
        // class chosen.
        return tour.start(
            Intent(app, PerformanceMetricsClassesActivity::class.java)
                .putExtras(bundleOf("performanceMetricsScreenArgs" to null))
        )
    }
}
