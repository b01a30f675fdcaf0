package video

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.weldaza.horizonfitnesscenter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppTour
import studio.Gym
import studio.StudioBackend
import studio.StudioVideo

/** The Video tab as a signed-in member uses it, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() = AppTour.endProcess()

    private val studio = StudioBackend.studio
    private val catalog = studio.videoCatalog
    private val siteId = studio.gyms.first().siteId

    /** The newest video of the first studio, the first of the tab's new videos. */
    private val newest: StudioVideo get() = catalog.library(siteId).maxByOrNull { it.createdMs }!!

    /** Picks the studio [gym], signs the first seeded member in from Home and returns to Home. */
    private fun signedInHome(gym: Gym = studio.gyms.first()): AppTour {
        val tour = AppTour()
        tour.pickStudio(gym.name)
        // pickStudio only peeked at the main screen's intent. This starts it.
        val home = tour.follow()!!
        tour.waitFor { home.getString(R.string.sign_in) in tour.texts() }
        tour.click(home.getString(R.string.sign_in))
        tour.follow()
        val member = studio.members.first()
        tour.signIn(member.email, member.password)
        // signIn leaves current on the closed sign-in screen, while Home stays open beneath it.
        tour.current = home
        return tour
    }

    /** The Video tab of the first studio, signed in. */
    private fun videoTab(): AppTour = signedInHome().also { it.tab(R.id.video_nav) }

    /** Taps [video] among the tab's new videos and waits for its details. */
    private fun details(tour: AppTour, video: StudioVideo) {
        assertTrue(tour.waitFor { video.title in tour.texts() })
        tour.click(video.title)
        assertTrue(tour.waitFor { video.description in tour.texts() })
    }

    /** Taps the details' picture to play the video, and returns the player once it plays. */
    private fun play(tour: AppTour): Player {
        tour.current.findViewById<View>(R.id.videoThumbnailContainer)!!.performClick()
        // The !! fails the test if the details have no player view or the view has no player.
        val player = tour.current.findViewById<PlayerView>(R.id.videoPlayerView)!!.player!!
        assertTrue(tour.waitFor { player.isPlaying })
        return player
    }

    /** The view showing [text], scrolling the screen's lists down as a user does until it shows. */
    private fun scrollTo(tour: AppTour, text: String): View {
        // FIND_VIEWS_WITH_TEXT also matches a view whose text merely contains [text], in any case,
        // so the exact text is checked.
        fun shown() = ArrayList<View>().also { tour.current.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.isShown && (it as TextView).text.toString() == text }
        fun lists(view: View): List<RecyclerView> = when {
            !view.isShown -> emptyList()
            view is RecyclerView -> listOf(view)
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Each round scrolls every shown list by 400 px and yields false, so scrolling goes on
        // until the text shows or 60 seconds pass.
        tour.waitFor { shown() != null || lists(tour.current.window.decorView).onEach { it.scrollBy(0, 400) }.let { false } }
        return shown() ?: error("no \"$text\" on screen: ${tour.texts()}")
    }

    @Test
    fun aCategorysViewAllListsItsVideos() {
        val tour = videoTab()
        val yoga = catalog.category("yoga")!!
        assertTrue(tour.waitFor { newest.title in tour.texts() })
        // The category name's row, so its own "View all" is tapped and not another row's.
        val row = scrollTo(tour, yoga.name).parent as View
        tour.click(tour.current.getString(R.string.view_all), row)
        // The library split by category: the yoga videos must all show, and no other video may.
        val (inYoga, others) = catalog.library(siteId).partition { it.categoryId == yoga.id }
        // the list replaces the tab (whose yoga row shows those videos too)
        assertTrue(tour.waitFor { tour.texts().let { texts -> texts.containsAll(inYoga.map { it.title }) && texts.none { text -> others.any { it.title == text } } } })
    }

    @Test
    fun aVideosDetailsShowItsTitleInstructorDifficultyAndDescription() {
        val tour = videoTab()
        val video = newest
        details(tour, video)
        val category = catalog.category(video.categoryId)!!.name
        val difficulty = catalog.difficulties.first { it.id == video.difficultyId }.name
        // The second line joins instructor and category with " • ".
        val expected = listOf(video.title, "${video.instructor} • $category", difficulty, video.description)
        assertTrue(tour.texts().toString(), tour.texts().containsAll(expected))
    }

    @Test
    fun playingAVideoStreamsItFromTheStudio() {
        val tour = videoTab()
        val video = newest
        details(tour, video)
        val player = play(tour)
        // The base URL, with any trailing slash dropped, joined to the video's stream path.
        val stream = StudioBackend.baseUrl!!.trimEnd('/') + video.streamPath
        assertEquals(stream, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Seconds to milliseconds, for example 600 s gives 600000.
        assertEquals(video.durationSeconds * 1000, player.duration)
    }

    @Test
    fun playingAVideoReportsThePlayToTheStudio() {
        val tour = videoTab()
        val video = newest
        details(tour, video)
        play(tour)
        assertTrue(tour.waitFor { catalog.playEvents.any { it.siteId == siteId && it.videoId == video.id && it.eventType == "play" } })
    }

    @Test
    fun theNextPlayResumesWhereTheMemberLeft() {
        val tour = videoTab()
        val video = newest
        details(tour, video)
        val player = play(tour)
        // Over 20 seconds on the looper's clock, so the kept position is clearly past the start.
        assertTrue(tour.waitFor { player.currentPosition > 20_000 })
        tour.current.onBackPressed()
        // Leaving the details pauses the player, which shows as playWhenReady turning false.
        assertTrue(tour.waitFor { !player.playWhenReady })
        val left = player.currentPosition
        details(tour, video)
        val resume = tour.current.getString(R.string.video_button_label_resume)
        assertTrue(tour.waitFor { resume in tour.texts() })
        tour.click(resume)
        assertTrue(tour.waitFor { player.isPlaying })
        // the position kept when the member left (a tick of the clock aside), not the start
        assertTrue("at ${player.currentPosition}, left at $left", player.currentPosition > left - 1_000)
    }

    @Test
    fun joiningALiveClassOpensItsStreamWithTheStudiosNonce() {
        // The second studio, whose Home lists a class with a live stream.
        val gym = studio.gyms[1]
        val live = studio.home.classes.first { it.gymId == gym.id && it.livestreamUrl != null }
        val tour = signedInHome(gym)
        val join = tour.current.getString(R.string.action_join_live_stream)
        assertTrue(tour.waitFor { tour.texts().containsAll(listOf(live.name, join)) })
        tour.click(join)
        // Custom Tabs hands the link to the device's browser
        assertTrue(tour.waitFor { shadowOf(tour.current).peekNextStartedActivity() != null })
        // The !! fails when the started activity carries no link.
        val link = shadowOf(tour.current).nextStartedActivity.data!!
        // With its query dropped, the link is the class's stream URL, and its nonce must be one
        // the studio issued.
        assertEquals(live.livestreamUrl, link.buildUpon().clearQuery().build().toString())
        assertTrue(link.toString(), catalog.nonces.any { it.value == link.getQueryParameter("nonce") })
    }
}
