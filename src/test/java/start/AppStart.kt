package start

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the studio backend stand-in, boots the app under Robolectric as Android does, answers its dialogs the way a
 * first-time user does, picks the first studio when asked, and prints and saves each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    @Test
    fun start() {
        val tour = AppTour()
        tour.launch()
        // Each dialog and the picker are handled once. A dialog that is still showing after its
        // button was pressed is not pressed again, so the loop goes on to the next activity.
        val seen = mutableSetOf<Any>()
        while (true) {
            val dialog = tour.dialog()
            if (dialog != null && seen.add(dialog)) {
                tour.show(dialog.window!!.decorView, "Dialog")
                tour.confirm(dialog)
                continue
            }
            if (tour.current.javaClass.simpleName == "InitLocationActivity" && seen.add(tour.current)) {
                val studio = studio.StudioBackend.studio.gyms.first().name
                tour.waitFor { studio in tour.choices() }
                tour.show(tour.current.window.decorView, "InitLocationActivity")
                println("  choices: ${tour.choices()}")
                tour.choose(studio)
                // One 100 ms step of the main looper, so the selection is handled before Save is
                // tapped.
                tour.waitFor { true }
                tour.click(tour.current.getString(com.weldaza.horizonfitnesscenter.R.string.save))
            }
            // follow() gives null when no activity starts within 60 seconds, and that ends the
            // tour.
            tour.follow() ?: break
        }
        // done() never holds, so the app runs the full 60 seconds and late dialogs and data reach
        // the last screen.
        tour.waitFor { false.also { Thread.sleep(200) } }
        tour.dialog()?.let { tour.show(it.window!!.decorView, "Dialog") }
        tour.show(tour.current.window.decorView, tour.current.javaClass.simpleName)
        println("end: ${tour.current.javaClass.name}")
    }
}
