package profile

import android.app.Activity
import android.os.Parcel
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.performancemetrics.presentation.CustomLineChart
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsActivity
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsClassesActivity
import com.weldaza.fma.views.fragments.dialogs.RateReviewDialog
import com.weldaza.horizonfitnesscenter.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.AppTour
import studio.HomeData
import studio.SignedWaiver
import studio.StudioBackend
import studio.VisitStatus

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
    fun endProcess() {
        AppTour.endProcess()
        // the family member's class and pass session and the cards come back, as the other tests find them
        synchronized(studio) {
            studio.home.visits.first { it.visitId == 5004L }.status = VisitStatus.BOOKED
            studio.profile.passes.first { it.id == 9003L }.remaining = 4
            studio.profile.passes.first { it.id == 9001L }.remaining = 7
            studio.buy.cards.apply { clear(); addAll(cards) }
            studio.profile.clientProfiles.remove("$siteId/${HomeData.FAMILY_MEMBER_IDENTITY_USER_ID}")
            studio.profile.signedWaivers.removeIf { it.clientId == sam.clientIds[siteId] }
        }
    }

    private val studio = StudioBackend.studio
    private val cards = studio.buy.cards.toList()
    private val samsCard = cards.first { it.memberEmail == HomeData.FAMILY_MEMBER_EMAIL }
    private val member = studio.members.first()
    private val sam = studio.profile.relatedOf(member.email).single()
    private val siteId = studio.gyms.first().siteId

    /** Picks the first studio, opens the main screen's Profile tab (signed out) and waits for its prompt to sign in. */
    private fun profileTab(): AppTour {
        val tour = AppTour()
        tour.pickStudio(StudioBackend.studio.gyms.first().name)
        tour.follow()
        tour.tab(R.id.profile_nav)
        val prompt = tour.current.getString(R.string.profile_logged_out_header)
        check(tour.waitFor { prompt in tour.texts() }) { "no prompt to sign in: ${tour.texts()}" }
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
        tour.show(tour.current.window.decorView, "ProfileSignedOut")
        signIn(tour)
        val name = "${member.firstName} ${member.lastName}"
        val shown = tour.waitFor { name in tour.texts() && tour.texts().any { it.endsWith(" attended") } }
        tour.show(tour.current.window.decorView, "ProfileSignedIn")
        assertTrue(shown)
    }

    private fun ratingBar(view: View): RatingBar? = view as? RatingBar
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { ratingBar(group.getChildAt(it)) } }

    @Test
    fun theScheduleListsUpcomingAndPastVisitsAndAPastVisitGetsRated() {
        val tour = profileTab()
        signIn(tour)
        val rate = tour.current.getString(R.string.rate_review_button)
        val upcoming = tour.waitFor { "Express Circuit" in tour.texts() && tour.current.getString(R.string.cancel_button) in tour.texts() }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)) // the app ignores a tap within a second of the last
        val list = tour.current.findViewById<RecyclerView>(R.id.schedule_list)!!
        val metrics = tour.current.getString(R.string.view_metrics)
        val listed = upcoming && tour.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); tour.texts().containsAll(listOf("Pilates Core", rate, metrics)) }
        tour.show(tour.current.window.decorView, "ProfileVisits")
        assertTrue(listed)
        tour.click(rate)
        assertTrue(tour.waitFor { tour.dialog()?.let { ratingBar(it.window!!.decorView) } != null })
        // leaving the app now saves the screen's state: the rated visit, with its metrics, is parcelled
        val dialog = (tour.current as FragmentActivity).supportFragmentManager.findFragmentByTag("RateReviewDialog") as RateReviewDialog
        Parcel.obtain().apply { writeBundle(dialog.requireArguments()) }.recycle()
        ratingBar(tour.dialog()!!.window!!.decorView)!!.rating = 4f
        tour.confirm(tour.dialog())
        val edit = tour.current.getString(R.string.edit_review_button)
        val rated = tour.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); edit in tour.texts() }
        tour.show(tour.current.window.decorView, "ProfileVisitRated")
        assertTrue(rated)
        assertEquals(4, StudioBackend.studio.home.visits.single { it.visitId == 5002L }.review?.rating)
    }

    @Test
    fun theLiveClassesRowJoinsItsLivestreamWithTheStudiosNonce() {
        val tour = profileTab()
        signIn(tour)
        val live = StudioBackend.studio.home.classes.first { it.livestreamUrl != null }
        val join = tour.current.getString(R.string.action_join_live_stream)
        val list = tour.current.findViewById<RecyclerView>(R.id.schedule_list)!!
        assertTrue(tour.waitFor { (list.adapter?.itemCount ?: 0) > 1 })
        for (position in 0 until list.adapter!!.itemCount) {
            if (live.name in tour.texts()) break
            list.scrollToPosition(position)
            tour.waitFor { true }
        }
        assertTrue(tour.texts().toString(), tour.texts().containsAll(listOf(live.name, join)))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)) // the app ignores a tap within a second of the last
        tour.click(join)
        // Custom Tabs hands the link to the device's browser
        assertTrue(tour.waitFor { shadowOf(tour.current).peekNextStartedActivity() != null })
        val link = shadowOf(tour.current).nextStartedActivity.data!!
        assertEquals(live.livestreamUrl, link.buildUpon().clearQuery().build().toString())
        assertTrue(link.toString(), StudioBackend.studio.videoCatalog.nonces.any { it.value == link.getQueryParameter("nonce") })
    }

    @Test
    fun thePassesPageShowsTheActivePassAndTheUsedOne() {
        val tour = profileTab()
        signIn(tour)
        tour.click(tour.current.getString(R.string.profile_tab_passes))
        val shown = tour.waitFor { listOf("10 Class Pack", "7 of 10 remaining", "Intro Week", "3 of 3 used").all { it in tour.texts() } }
        tour.show(tour.current.window.decorView, "ProfilePasses")
        assertTrue(shown)
    }

    @Test
    fun theWalletShowsTheStoredCardAndPurchasesAndTheCardIsDeleted() {
        val tour = profileTab()
        signIn(tour)
        tour.click(tour.current.getString(R.string.profile_tab_wallet))
        val purchases = tour.current.getString(R.string.profile_wallet_purchase_history_section_header_label)
        val shown = tour.waitFor { "4242" in tour.texts() && purchases in tour.texts() }
        tour.show(tour.current.window.decorView, "ProfileWallet")
        assertTrue(shown)
        tour.current.findViewById<View>(R.id.trashCanImage)!!.performClick()
        val deleted = tour.waitFor { "4242" !in tour.texts() && StudioBackend.studio.buy.cards.none { it.memberEmail == member.email } }
        tour.show(tour.current.window.decorView, "ProfileWalletCardDeleted")
        assertTrue(deleted)
    }

    /** The texts of the Compose content under [view] (its semantics tree), with their nodes. */
    private fun composeNodes(view: View): List<Pair<String, SemanticsNode>> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to n } }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose element that holds [text] (the clickable node around it). */
    private fun composeClick(view: View, text: String) {
        var node: SemanticsNode? = composeNodes(view).first { it.first == text }.second
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theMetricsPageShowsTheWorkoutResultsAndOpensTheClassesWithMetrics() {
        val tour = profileTab()
        val main = signIn(tour)
        tour.click(main.getString(R.string.profile_tab_metrics))
        val activity = main.getString(R.string.your_activity)
        assertTrue(tour.waitFor { activity in composeNodes(main.window.decorView).map { it.first } })
        // each period its own figures: the seeded results of the last 7 days, of the last 30 days, and of today (none)
        val shown = listOf("Weekly" to "2", "Monthly" to "3", "Daily" to "0").all { (period, workouts) ->
            composeClick(main.window.decorView, period)
            tour.waitFor { (workouts to "Workouts") in composeNodes(main.window.decorView).map { it.first }.zipWithNext() }
        }
        tour.show(main.window.decorView, "ProfileMetrics")
        assertTrue(shown)
        composeClick(main.window.decorView, activity)
        val classes = tour.follow()!!
        assertEquals(PerformanceMetricsClassesActivity::class.java, classes.javaClass)
        // a class's heart rate chart reaches its highest rate: Spin Class peaks above its top zone and ends below it
        val spin = studio.metrics.results.first { it.className == "Spin Class" }
        val root = classes.window.decorView
        // the list's rows and the chart are composed as the screen is drawn
        assertTrue(tour.waitFor { tour.show(root, "MetricsClasses"); spin.className in composeNodes(root).map { it.first } })
        composeClick(root, spin.className)
        assertTrue(tour.waitFor { tour.show(root, "SpinMetrics"); lineChart(root)?.data != null })
        assertTrue(lineChart(root)!!.axisLeft.axisMaximum >= spin.maxHeartRate)
    }

    private fun lineChart(view: View): CustomLineChart? =
        view as? CustomLineChart ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { lineChart(it) }

    @Test
    fun aPastVisitWithMetricsOpensItsMetrics() {
        val tour = profileTab()
        signIn(tour)
        val view = tour.current.getString(R.string.view_metrics)
        val list = tour.current.findViewById<RecyclerView>(R.id.schedule_list)!!
        val shown = tour.waitFor { list.adapter!!.itemCount > 0 && list.scrollToPosition(list.adapter!!.itemCount - 1) == Unit && view in tour.texts() }
        tour.show(tour.current.window.decorView, "ProfileVisitMetrics")
        assertTrue(shown)
        tour.click(view)
        val screen = tour.follow() as PerformanceMetricsActivity
        val pilates = StudioBackend.studio.metrics.results.first { it.className == "Pilates Core" }
        assertEquals(pilates.appointmentId, screen.screenArgs()!!.performanceMetricsScreenArgs!!.visitId)
        assertTrue(tour.waitFor { "Pilates Core" in composeNodes(screen.window.decorView).map { it.first } })
    }

    @Test
    fun aTimetableClassBookedFromTheBookTabIsListedInTheScheduleAndCancelledFromItsRow() {
        val tour = profileTab()
        signIn(tour)
        // the Book tab's first class of a name the home data doesn't hold (ScheduleData's timetable)
        val c = studio.schedule.classesOf(studio.gyms.first(), ZonedDateTime.now(), null, emptySet()).distinctBy { it.type.name }
            .first { studio.home.studioClass(it.id.toLong()) == null }
        tour.openClass(c.type.name)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)) // the app ignores a tap within a second of the last
        tour.current.findViewById<View>(R.id.bookButton)!!.performClick()
        assertTrue(tour.waitFor { studio.classBookings.visitOf(member, c.id) != null })
        tour.tab(R.id.profile_nav)
        assertTrue(tour.waitFor { tour.current.getString(R.string.profile_tab_schedule) in tour.texts() })
        tour.click(tour.current.getString(R.string.profile_tab_schedule))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)) // the app ignores a tap within a second of the last
        val cancel = tour.current.getString(R.string.cancel_button)
        val shown = listOf(c.type.name, c.start.format(DateTimeFormatter.ofPattern("h:mm a")), "with ${studio.schedule.instructor(c.instructorId)!!.name}", cancel)
        // the schedule shows the visits fetched before, then (each fetch) the new ones: its rows are scrolled through until
        // the class's row shows, whose Cancel is tapped then
        val list = tour.current.findViewById<RecyclerView>(R.id.schedule_list)!!
        var position = 0
        val tapped = tour.waitFor {
            list.scrollToPosition(position++ % ((list.adapter?.itemCount ?: 0) + 1))
            list.children.firstOrNull { tour.texts(it).containsAll(shown) }?.also { tour.click(cancel, it) } != null
        }
        assertTrue(tour.texts().toString(), tapped)
        assertTrue(tour.waitFor { tour.dialog() != null })
        tour.confirm(tour.dialog())
        assertTrue(tour.waitFor { c.type.name !in tour.texts() && studio.classBookings.visitOf(member, c.id) == null })
    }

    /** Runs [job] with the studio's Firebase Remote Config turning family accounts on (the app's default is off). */
    private fun withFamilyAccounts(job: () -> Unit) = try {
        System.setProperty("firebase.remoteconfig.android_family_accounts_enabled", "true")
        job()
    } finally {
        System.clearProperty("firebase.remoteconfig.android_family_accounts_enabled")
    }

    /** Signs the member in from the Profile tab and picks the family member, Sam Morgan, with the member's name. */
    private fun switchedToFamilyMember(): Pair<AppTour, TextView> {
        val tour = profileTab()
        signIn(tour)
        val header = tour.current.findViewById<TextView>(R.id.userFullName)!!
        assertTrue(tour.waitFor { header.text == "${member.firstName} ${member.lastName}" && header.isClickable })
        header.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val listed = tour.waitFor { "Sam Morgan" in tour.texts(popup.contentView) }
        tour.show(popup.contentView, "ProfileUserPicker")
        assertTrue(listed)
        tour.click("Sam Morgan", popup.contentView)
        val switched = tour.waitFor { header.text == "Sam Morgan" }
        tour.show(tour.current.window.decorView, "ProfileFamilyMember")
        assertTrue(switched)
        return tour to header
    }

    @Test
    fun theMemberSwitchesToAFamilyMember() = withFamilyAccounts {
        synchronized(studio) { studio.profile.signedWaivers += SignedWaiver(sam.clientIds[siteId]!!, siteId, 0) } // Sam's profile is complete
        val (tour, _) = switchedToFamilyMember()
        val sams = listOf("HIIT Express", "5 Class Pack", "5454")
        val alexs = listOf("Express Circuit", "7 of 10 remaining", "4242")
        assertTrue(pagesShow(tour, sams, alexs))
        val alexsVisits = studio.home.visits.filter { it.memberEmail == member.email }.map { it.visitId to it.status }
        val samsPass = studio.profile.passes.first { it.id == 9003L }
        // acting for Sam: his class's details cancel it (early: its session comes back)
        tour.click(tour.current.getString(R.string.profile_tab_schedule))
        tour.click("HIIT Express")
        val details = tour.follow()!!
        assertTrue(tour.waitFor { details.getString(R.string.cancel_booking) in tour.texts() })
        details.findViewById<View>(R.id.backButton)!!.performClick()
        assertTrue(tour.waitFor { tour.dialog(details) != null })
        tour.confirm(tour.dialog(details))
        assertTrue(tour.waitFor { studio.home.visits.first { it.visitId == 5004L }.status == VisitStatus.CANCELLED })
        assertEquals(5, samsPass.remaining)
        tour.current.finish()
        tour.back()
        // a class booked from the Book tab is his: his pass counts it, his schedule lists it and its row cancels it
        val c = studio.schedule.classes.first { it.id == 7004 } // Pilates Core, in three days
        tour.openClass(c.type.name)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)) // the app ignores a tap within a second of the last
        tour.current.findViewById<View>(R.id.bookButton)!!.performClick()
        assertTrue(tour.waitFor { studio.classBookings.visitOf(sam, c.id) != null && samsPass.remaining == 4 })
        tour.tab(R.id.profile_nav)
        assertTrue(tour.waitFor { tour.current.getString(R.string.profile_tab_schedule) in tour.texts() })
        tour.click(tour.current.getString(R.string.profile_tab_schedule))
        val listed = tour.waitFor { c.type.name in tour.texts() && tour.current.getString(R.string.cancel_button) in tour.texts() }
        assertTrue("${tour.texts()} ${tour.dialog()?.let { tour.texts(it.window!!.decorView) }}", listed)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)) // the app ignores a tap within a second of the last
        tour.click(tour.current.getString(R.string.cancel_button))
        assertTrue(tour.waitFor { tour.dialog() != null })
        tour.confirm(tour.dialog())
        assertTrue(tour.waitFor { c.type.name !in tour.texts() && studio.classBookings.visitOf(sam, c.id) == null })
        assertEquals(5, samsPass.remaining)
        tour.click(tour.current.getString(R.string.profile_tab_wallet))
        // the member taps the trash can once the wallet has stopped refreshing (a refresh under way would list the card again)
        assertTrue(tour.waitFor {
            "5454" in tour.texts() && tour.current.findViewById<View>(R.id.trashCanImage)?.let { trash ->
                generateSequence(trash.parent) { it.parent }.filterIsInstance<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>().none { it.isRefreshing }
            } == true
        })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)) // the trash can ignores a tap within a second of the cancel's
        tour.current.findViewById<View>(R.id.trashCanImage)!!.performClick()
        val deleted = tour.waitFor { "5454" !in tour.texts() && samsCard !in studio.buy.cards }
        assertTrue("${tour.texts()} ${synchronized(studio) { studio.buy.cards.map { it.lastFour } }}", deleted)
        val header = tour.current.findViewById<TextView>(R.id.userFullName)!! // the Profile tab's views are made anew on its return
        header.performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        assertTrue(tour.waitFor { "${member.firstName} ${member.lastName}" in tour.texts(picker) })
        tour.click("${member.firstName} ${member.lastName}", picker)
        assertTrue(tour.waitFor { header.text == "${member.firstName} ${member.lastName}" } && pagesShow(tour, alexs, sams))
        assertEquals(alexsVisits, studio.home.visits.filter { it.memberEmail == member.email }.map { it.visitId to it.status })
    }

    @Test
    fun theFamilyMembersProfileIsSavedForThem() = withFamilyAccounts {
        val (tour, _) = switchedToFamilyMember()
        val main = tour.current
        val profiles = studio.profile.clientProfiles
        val members = profiles["$siteId/${member.identityUserId}"]
        tour.action(R.id.edit)
        val edit = tour.follow()!!
        val phone = { edit.findViewById<EditText>(R.id.cellPhoneInput)!! }
        assertTrue(tour.waitFor { phone().text.isNotEmpty() })
        // Sam signs the studio's waiver, which the form asks for, then changes his phone and saves
        edit.findViewById<View>(R.id.liabilityWaiverCheckbox)!!.performClick()
        val sign = tour.follow()!!
        val pad = sign.findViewById<View>(R.id.signature_view)!!
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 160f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0)) }
        tour.action(R.id.menu_item)
        assertTrue(tour.waitFor { sign.isFinishing })
        tour.back()
        assertTrue(tour.waitFor { edit.findViewById<CompoundButton>(R.id.liabilityWaiverCheckbox)!!.isChecked })
        phone().setText("2175550177")
        tour.action(R.id.edit)
        tour.back(main)
        assertTrue(tour.waitFor { main.getString(R.string.saved) in tour.texts() })
        assertEquals(listOf("Sam", "2175550177"), profiles["$siteId/${HomeData.FAMILY_MEMBER_IDENTITY_USER_ID}"]?.let { listOf(it["firstName"], it["mobilePhone"]) })
        assertEquals(members, profiles["$siteId/${member.identityUserId}"])
    }

    /** Opens the Schedule, Passes and Wallet pages in turn, each showing its text of [shown] and not that of [hidden]. */
    private fun pagesShow(tour: AppTour, shown: List<String>, hidden: List<String>): Boolean =
        listOf(R.string.profile_tab_schedule, R.string.profile_tab_passes, R.string.profile_tab_wallet).withIndex().all { (i, tab) ->
            tour.click(tour.current.getString(tab))
            tour.waitFor { shown[i] in tour.texts() && hidden[i] !in tour.texts() }.also { tour.show(tour.current.window.decorView, "Profile-${shown[i]}") }
        }
}
