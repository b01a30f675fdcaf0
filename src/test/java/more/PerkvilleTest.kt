/*
 * Tests More > Perkville under Robolectric against the studio server. perkville() signs a member
 * in through the authentication screen, relaunches the app, confirms the first dialog, opens More,
 * scrolls to position 2 and taps the Perkville row. Balances, perks, vouchers and invites are read
 * from studio.perkville under synchronized(studio) and compared with what the screens show. The
 * server starts once for the class, and AppTour.endProcess runs after each test.
 */
package more

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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
import start.AppTour
import studio.MemberAccount
import studio.StudioBackend

/** More > Perkville against the stand-in of Perkville's service, from the app's start, signed in at the first studio. */
@RunWith(RobolectricTestRunner::class)
class PerkvilleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            StudioBackend.startAndPointApp()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val studio get() = StudioBackend.studio
    /**
     * The first seeded member, expected to hold a Perkville balance.
     */
    private val alex get() = studio.members.first()

    @After
    fun endProcess() = AppTour.endProcess()

    /** Signs [member] in and opens More > Perkville. */
    private fun perkville(member: MemberAccount): AppTour {
        val tour = AppTour()
        tour.pickStudio(studio.gyms.first().name)
        tour.start(Intent(app, AuthenticationActivity::class.java)
            .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle()))
        tour.signIn(member.email, member.password)
        tour.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        tour.waitFor { tour.dialog() != null }
        tour.confirm(tour.dialog())
        tour.follow()
        tour.tab(R.id.more_nav)
        // the member scrolls down to it, past the member card and Buy
        val shown = tour.waitFor {
            // ?. skips the scroll while the list is not yet on screen; the scroll is repeated on
            // every poll as rows arrive.
            tour.current.findViewById<RecyclerView>(R.id.moreRecyclerView)?.scrollToPosition(2)
            app.getString(R.string.menu_perkville) in tour.texts()
        }
        // On failure, the message lists every text on screen, to show where the row was expected.
        assertTrue("${tour.texts()}", shown)
        (tour.dialog() as? com.google.android.material.bottomsheet.BottomSheetDialog)?.dismiss()
        tour.click(app.getString(R.string.menu_perkville))
        return tour
    }

    /**
     * Null when the email has no balance entry.
     */
    private fun points(email: String) = synchronized(studio) { studio.perkville.balances[email] }

    private fun showsPoints(tour: AppTour, email: String) =
        tour.waitFor { app.getString(R.string.pkv_perks_pts, points(email).toString()) in tour.texts() }

    @Test
    fun theMembersPointsAndThePerksShow() {
        val tour = perkville(alex)
        assertTrue(showsPoints(tour, alex.email))
        tour.click(app.getString(R.string.pkv_perks))
        // the first earning and the first redeeming perk, under their headers
        val firsts = studio.perkville.perks.groupBy { it.type }.map { it.value.first().title }
        assertTrue(tour.waitFor { tour.texts().containsAll(firsts) })
    }

    @Test
    fun redeemingAPerkDeductsItsPointsAndGivesAVoucher() {
        val tour = perkville(alex)
        assertTrue(showsPoints(tour, alex.email))
        val before = points(alex.email)!!
        // The first redeeming perk the balance covers; with 500 points and perks costing 600 and
        // 300, the 300 one is picked.
        val perk = studio.perkville.perks.first { it.type == "REDEEM" && it.points <= before }
        tour.click(app.getString(R.string.pkv_redeem))
        assertTrue(tour.waitFor { perk.title in tour.texts() })
        tour.click(perk.title)
        assertTrue(tour.waitFor { tour.dialog()?.let { perk.title in tour.texts(it.window!!.decorView) } == true })
        tour.confirm(tour.dialog())
        // Waits for a voucher for this perk, then takes the last voucher as the one just issued.
        assertTrue(tour.waitFor { synchronized(studio) { studio.perkville.vouchers.any { it.perk == perk } } })
        val voucher = synchronized(studio) { studio.perkville.vouchers.last() }
        assertTrue(tour.waitFor { voucher.code in tour.texts() })
        // The balance falls by exactly the perk's points, e.g. 500 - 300 = 200.
        assertEquals(before - perk.points, points(alex.email))
    }

    @Test
    fun aMemberNotOnPerkvilleSubscribes() {
        // The second seeded member, not yet on Perkville, whose subscription screen shows their
        // email.
        val jamie = studio.members[1]
        val tour = perkville(jamie)
        assertTrue(tour.waitFor { jamie.email in tour.texts() })
        tour.click(app.getString(R.string.pkv_send))
        assertTrue(tour.waitFor { tour.dialog()?.let { app.getString(R.string.pkv_subscription_success) in tour.texts(it.window!!.decorView) } == true })
        tour.confirm(tour.dialog())
        // After subscribing, the member has a balance entry, and it is shown.
        assertTrue(showsPoints(tour, jamie.email))
    }

    @Test
    fun aMemberInvitesAFriend() {
        val tour = perkville(alex)
        assertTrue(showsPoints(tour, alex.email))
        tour.click(app.getString(R.string.pkv_invite))
        assertTrue(tour.waitFor { tour.current.findViewById<EditText>(R.id.invite_email) != null })
        tour.current.findViewById<EditText>(R.id.invite_email)!!.setText("friend@example.com")
        tour.click(app.getString(R.string.pkv_send))
        // The invite is checked on the server by both sender and recipient email.
        assertTrue(tour.waitFor { synchronized(studio) { studio.perkville.invites.any { it.fromEmail == alex.email && it.toEmail == "friend@example.com" } } })
    }
}
