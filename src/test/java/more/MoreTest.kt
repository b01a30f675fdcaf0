/*
 * Runs the More tab's screens in Robolectric against an in-process studio backend, checking
 * reviews, location info, settings, the update prompt, the member card and promo groups. Most
 * tests enter through more(), which signs the first seeded member in, reaches the main screen,
 * opens More and optionally taps one item. Assertions read both the on-screen texts through
 * AppTour and the backend's shared data. Reads of data the app changes through requests are taken
 * under synchronized(studio). Tests that alter the shared studio data restore it in finally
 * blocks, and endProcess ends the app after each test.
 */
package more

import android.content.Intent
import android.widget.ImageView
import android.widget.RatingBar
import androidx.preference.PreferenceManager
import app.navigation.AuthenticationActivityArgs
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.horizonfitnesscenter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTour
import studio.StudioBackend
import studio.StudioPromo
import studio.StudioPromoGroup

/** The More tab's screens, reached from the app's start by the seeded member signed in at the first studio. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    /**
     * Started once for the whole class, so every test sees the same backend data, including
     * changes left by earlier tests.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // this sandbox's own studio server: the tests read the data it changes
            StudioBackend.startAndPointApp()
        }
    }

    /**
     * Both are getters, so each use reads the current application and studio rather than a value
     * captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val studio get() = StudioBackend.studio

    /**
     * Ends the app's process after each test so the next tour starts from a fresh launch.
     */
    @After
    fun endProcess() = AppTour.endProcess()

    /** Signs the first member in at the first studio and opens More (and its [item]). */
    private fun more(item: String?): AppTour {
        // Each call builds a new tour; the member and studio are always the first seeded ones.
        val tour = AppTour()
        val member = studio.members.first()
        tour.pickStudio(studio.gyms.first().name)
        // The sign-in screen is opened directly in LOGIN mode, so the member is already signed in
        // before the launcher activity starts.
        tour.start(Intent(app, AuthenticationActivity::class.java)
            .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle()))
        tour.signIn(member.email, member.password)
        tour.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The launch shows a dialog that must be confirmed before follow() can move on to the next
        // screen.
        tour.waitFor { tour.dialog() != null }
        tour.confirm(tour.dialog())
        tour.follow()
        tour.tab(R.id.more_nav)
        // the member card's row comes first: the member scrolls to the list's end
        assertTrue(tour.waitFor {
            // Re-scrolls to the last row on every poll, because rows can still be added after the
            // first pass; the check passes only once the location item's text is visible.
            tour.current.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.moreRecyclerView)?.run { scrollToPosition(adapter!!.itemCount - 1) }
            app.getString(R.string.location_info) in tour.texts()
        })
        // the member first closes the main screen's privacy notice (a bottom sheet)
        (tour.dialog() as? com.google.android.material.bottomsheet.BottomSheetDialog)?.dismiss()
        // With a null item the tour stays on the More list itself, as the member card and promo
        // tests need.
        item?.let { tour.click(it) }
        return tour
    }

    @Test
    fun reviewsListTheStudiosReviewsAndAMembersVoteIsKept() {
        val tour = more(app.getString(R.string.menu_reviews))
        // Uses a review written by someone else, so the first member can vote on it.
        val review = studio.reviews.reviews.first { it.authorEmail != studio.members.first().email }
        val listed = tour.waitFor { review.text in tour.texts() }
        assertTrue("${tour.texts()} ${tour.dialog()?.let { tour.texts(it.window!!.decorView) }}", listed)
        tour.click(review.text)
        assertTrue(tour.waitFor { tour.dialog() != null && review.text in tour.texts(tour.dialog()!!.window!!.decorView) })
        // "not helpful": the second of the vote icons (beside the progress bar)
        val votes = views(tour.dialog()!!.window!!.decorView).filter { it.javaClass == android.widget.ProgressBar::class.java }.single().parent as android.view.ViewGroup
        // the vote icons show once the studio has said how the member voted before: only then can the member tap them
        assertTrue(tour.waitFor { votes.isShown })
        // Index 1 is the second ImageView under the progress bar's parent.
        views(votes).filterIsInstance<ImageView>()[1].performClick()
        // A false entry in the member's vote map records "not helpful".
        assertTrue(tour.waitFor { synchronized(studio) { studio.reviews.votesOf(review)[studio.members.first().email] == false } })
        val shown = tour.waitFor { app.getString(R.string.review_voted_not_helpful) in tour.texts(tour.dialog()!!.window!!.decorView) }
        assertTrue("${tour.texts(tour.dialog()!!.window!!.decorView)}", shown)
    }

    @Test
    fun theAuthorsEditIsKeptAndAReviewWithoutStarsIsRefused() {
        val tour = more(app.getString(R.string.menu_reviews))
        // Uses the first member's own review, so the details dialog offers the edit button.
        val review = studio.reviews.reviews.first { it.authorEmail == studio.members.first().email }
        assertTrue(tour.waitFor { review.text in tour.texts() })
        tour.click(review.text)
        val details = tour.dialog()!!
        assertTrue(tour.waitFor { app.getString(R.string.edit_review_button) in tour.texts(details.window!!.decorView) })

        /** Edits the review to [stars] and submits it; returns the editor. */
        fun rate(stars: Float): android.app.Dialog {
            tour.click(app.getString(R.string.edit_review_button), details.window!!.decorView)
            // the editor: the dialog with the stars over the details (which show the review's stars too)
            assertTrue(tour.waitFor { tour.dialog()?.takeIf { it !== details }?.let { views(it.window!!.decorView).any { v -> v is RatingBar } } == true })
            val editor = tour.dialog()!!
            views(editor.window!!.decorView).filterIsInstance<RatingBar>().single().rating = stars
            tour.confirm(editor)
            return editor
        }
        // Zero stars: the studio should reject this submission.
        val editor = rate(0f)
        // the studio refuses it and the app says so
        assertTrue(tour.waitFor { tour.dialog().let { it != null && it !== details && it !== editor } })
        // The review keeps its seeded rating of 4 after the rejected edit.
        assertEquals(4, synchronized(studio) { review.rating })
        tour.dialog()!!.dismiss()
        rate(2f)
        // A second edit with 2 stars is accepted and written to the backend's review.
        assertTrue(tour.waitFor { synchronized(studio) { review.rating == 2 } })
    }

    @Test
    fun locationInfoShowsTheStudiosContactAndItsCallActionDials() {
        val tour = more(app.getString(R.string.location_info))
        val gym = studio.gyms.first()
        // Matches the street as a substring, since the row can hold more of the address.
        assertTrue(tour.waitFor { tour.texts().any { gym.address.street in it } })
        assertTrue(gym.hours.first() in tour.texts())
        // the member scrolls down to the studio's phone
        val call = app.getString(R.string.contact_call, gym.phone)
        val list = tour.current.findViewById<android.widget.ListView>(android.R.id.list)!!
        // Scrolls to the row one past the list's header views so the phone row is bound.
        list.setSelectionFromTop(list.headerViewsCount + 1, 0)
        assertTrue(tour.waitFor { call in tour.texts() })
        tour.click(call)
        // nextStartedActivity takes the intent off Robolectric's queue, so it can be read only
        // once.
        val dial = shadowOf(tour.current).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${gym.phone}", dial.data.toString())
    }

    @Test
    fun settingsKeepTheMembersNotificationChoice() {
        val tour = more(app.getString(R.string.menu_settings))
        assertTrue(tour.waitFor { app.getString(R.string.settings_notifications) in tour.texts() })
        tour.click(app.getString(R.string.settings_notifications))
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The default passed is true, so false can only come from a value that the tap stored.
        assertEquals(false, prefs.getBoolean(app.getString(R.string.preference_key_notification), true))
    }

    @Test
    fun anOutdatedBuildIsOfferedTheUpdateWhichOpensTheStore() {
        val owner = studio.owners.first()
        // A recommended build of Long.MAX_VALUE is higher than any installed build, which forces
        // the update prompt; the finally block resets it to 0.
        synchronized(studio) { owner.recommendedBuild = Long.MAX_VALUE }
        try {
            // the device's Play Store
            val store = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=${app.packageName}"))
            val playStore = android.content.ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
            // Registers a store activity with a market-scheme VIEW filter so the app's store
            // intent resolves in Robolectric.
            shadowOf(app.packageManager).addActivityIfNotPresent(playStore)
            shadowOf(app.packageManager).addIntentFilterForActivity(playStore, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("market")
            })
            val tour = AppTour()
            // Launches without more(), so no member is signed in for this test.
            tour.launch()
            tour.waitFor { tour.dialog() != null }
            tour.confirm(tour.dialog())
            val update = app.getString(R.string.dialog_app_version_deprecated_title)
            assertTrue(tour.waitFor { tour.dialog()?.let { update in tour.texts(it.window!!.decorView) } == true })
            tour.confirm(tour.dialog())
            var next: Intent? = null
            // Polls the queue of started activities until the confirm's intent shows up.
            assertTrue(tour.waitFor { next = shadowOf(tour.current).nextStartedActivity; next != null })
            assertEquals(store.data, next!!.data)
        } finally {
            synchronized(studio) { owner.recommendedBuild = 0 }
        }
    }

    @Test
    fun theMemberCardShowsTheMembersBarcode() {
        val tour = more(null)
        val checkInId = studio.members.first().clientIds[studio.gyms.first().siteId]
        // Returns to the top, because more() left the list scrolled to its end.
        tour.current.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.moreRecyclerView)!!.scrollToPosition(0)
        var row: android.view.View? = null
        assertTrue(tour.waitFor { row = tour.current.findViewById(R.id.member_card_barcode); row != null })
        (row!!.parent as android.view.View).performClick()
        assertTrue(tour.waitFor { checkInId in tour.texts() })
        // the barcode drawn (zxing), its progress bar gone
        assertTrue(tour.waitFor { tour.current.findViewById<android.view.View>(R.id.member_card_loading)?.visibility == android.view.View.GONE })
    }

    @Test
    fun aPromoGroupShowsItsPromosAndAPromoOpensItsPage() {
        val promo = StudioPromo(1, "Bring a friend for free", "https://horizon-fitness.example/promos/bring-a-friend")
        val group = StudioPromoGroup(1, studio.gyms.first().id, "Summer at Horizon", mutableListOf(promo))
        // The group is added for this test only and removed in finally, so other tests see the
        // original promos.
        synchronized(studio) { studio.promos.groups += group }
        try {
            val tour = more(null)
            // the group's row sits above the list's end: the member scrolls up to it
            val list = tour.current.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.moreRecyclerView)!!
            // Walks from the last position to the first; once the group's name is among the texts,
            // the remaining positions are not scrolled, so its row stays in view.
            for (position in list.adapter!!.itemCount - 1 downTo 0) if (tour.waitFor { true } && group.name !in tour.texts()) list.scrollToPosition(position)
            tour.click(group.name)
            assertTrue(tour.waitFor { promo.title in tour.texts() })
            // the member taps the promo's picture
            val caption = views(tour.current.window.decorView).first { it is android.widget.TextView && it.text == promo.title }
            (caption.parent as android.view.ViewGroup).getChildAt(0).performClick()
            assertEquals(promo.link, shadowOf(tour.current).nextStartedActivity.data.toString())
        } finally {
            synchronized(studio) { studio.promos.groups -= group }
        }
    }

    /**
     * Flattens a view tree in pre-order: the view first, then each child's subtree. A FrameLayout
     * holding a TextView and a LinearLayout with an ImageView gives [FrameLayout, TextView,
     * LinearLayout, ImageView], and a plain View gives only itself.
     */
    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
