package start

import app.di.gymIdStorageName
import app.ticker.TickSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.StudioBackend

/** The app's start as a new user meets it: splash, then the studio picker fed by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Runs before any AppTour exists, because the app reads the backend setting when it
            // starts.
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() = AppTour.endProcess()

    /** Launches the app and answers splash's Play services notice; returns the tour on the studio picker. */
    private fun toPicker(): AppTour {
        val tour = AppTour()
        tour.launch()
        // waitFor gives up after 60 seconds without failing, so a missing dialog only shows up at
        // the next assertion.
        tour.waitFor { tour.dialog() != null }
        tour.confirm(tour.dialog())
        tour.follow()
        assertEquals("InitLocationActivity", tour.current.javaClass.simpleName)
        val names = StudioBackend.studio.gyms.map { it.name }
        // containsAll, because choices gathers the items of every visible spinner.
        assertTrue(tour.waitFor { tour.choices().containsAll(names) })
        return tour
    }

    @Test
    fun launcherLeadsToThePickerListingTheStudios() {
        toPicker()
    }

    @Test
    fun pickingAStudioStoresItAndOpensTheMainScreen() {
        val tour = toPicker()
        val picked = StudioBackend.studio.gyms.last()
        tour.choose(picked.name)
        // One 100 ms looper turn lets the selection settle before Save is tapped.
        tour.waitFor { true }
        tour.click(tour.current.getString(com.weldaza.horizonfitnesscenter.R.string.save))
        var next: android.content.Intent? = null
        // The started activity is not created; only its class is checked.
        tour.waitFor { next = shadowOf(tour.current).nextStartedActivity; next != null }
        assertEquals("com.weldaza.fma.feature.navigation.BottomNavigationActivity", next?.component?.className)
        val stored = KoinJavaComponent.get<TickSource>(TickSource::class.java, gymIdStorageName)
        assertEquals(picked.id.toLong(), stored.ticks)
    }

    @Test
    fun theBookTabListsThePickedStudiosClasses() {
        val tour = AppTour()
        val picked = StudioBackend.studio.gyms.first()
        tour.pickStudio(picked.name)
        // pickStudio stops once the main screen is queued; follow starts it.
        tour.follow()
        tour.tab(com.weldaza.horizonfitnesscenter.R.id.book_nav)
        val next = StudioBackend.studio.schedule.classesOf(picked, java.time.ZonedDateTime.now(), null, emptySet()).first()
        assertTrue(tour.waitFor { next.type.name in tour.texts() && picked.name in tour.texts() })
    }
}
