package buy

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.navigation.AuthenticationActivityArgs
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.views.SignatureEntryActivity
import com.weldaza.horizonfitnesscenter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppTour
import studio.StudioBackend

/**
 * The Buy tab as a signed-in member uses it, from the app's start. The buyer is the second seeded member (Jamie
 * Chen), whose cards and sales stay apart from the first member's profile data.
 */
@RunWith(RobolectricTestRunner::class)
class BuyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    private val tour = AppTour()
    private val studio get() = StudioBackend.studio
    /**
     * The second seeded member, so the studio must seed at least two. The getter reads the
     * backend's current studio on each use.
     */
    private val member get() = studio.members[1]

    @After
    fun endProcess() = AppTour.endProcess()

    /** Picks the studio [gym] (the first), signs the member in, and opens the main screen. */
    private fun signedInMainScreen(gym: studio.Gym = studio.gyms.first()) {
        tour.pickStudio(gym.name)
        // The main-screen intent that picking a studio starts is kept here, because signing in
        // replaces tour.current. It is started only after sign-in.
        val main = shadowOf(tour.current).nextStartedActivity
        tour.start(
            Intent(tour.current, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        )
        tour.signIn(member.email, member.password)
        tour.start(main)
    }

    /**
     * Set only by buyTab. activeInProfile reads it, so a test that skips buyTab cannot use
     * activeInProfile without an UninitializedPropertyAccessException.
     */
    private lateinit var main: Activity

    /** The Buy tab: with Home and Video in the bar, More lists it. */
    private fun buyTab(gym: studio.Gym = studio.gyms.first()): Activity {
        signedInMainScreen(gym)
        main = tour.current
        tour.tab(R.id.more_nav)
        // Read from resources so the label matches the running locale.
        val buy = tour.current.getString(R.string.navigation_tab_buy)
        assertTrue(tour.waitFor { buy in tour.texts() })
        tour.click(buy)
        return tour.current
    }

    /** Taps the category [name] of the Buy tab: its screen (BuyActivity) lists what it sells. */
    private fun category(name: String, gym: studio.Gym = studio.gyms.first()): Activity {
        buyTab(gym)
        assertTrue("no $name: ${tour.texts()}", tour.waitFor { name in tour.texts() })
        tour.click(name)
        return tour.follow()!!
    }

    /** Taps [item] on the current screen: the cart (POSCheckoutActivity) with it, its total computed by the stand-in. */
    private fun cart(item: String): Activity {
        assertTrue(tour.waitFor { item in tour.texts() })
        tour.click(item)
        val checkout = tour.follow()!!
        // The cart is ready only when a Total row is shown and Buy is enabled, so both are
        // awaited.
        assertTrue(tour.waitFor { tour.texts().any { it.startsWith("Total") } && checkout.requireViewById<View>(R.id.checkout_buy_button).isEnabled })
        return checkout
    }

    /** From the cart, adds the card [number] as the member does; returns the card form after its save is tapped. */
    private fun addCard(checkout: Activity, number: String): Activity {
        checkout.requireViewById<View>(R.id.checkout_card).performClick()
        val form = tour.follow()!!
        form.requireViewById<EditText>(R.id.card_number).setText(number)
        form.requireViewById<EditText>(R.id.card_expiration_month).setText("12")
        form.requireViewById<EditText>(R.id.card_expiration_year).setText("2031")
        form.requireViewById<EditText>(R.id.card_holder_name).setText("${member.firstName} ${member.lastName}")
        form.requireViewById<EditText>(R.id.card_postal_code).setText(member.address.postalCode)
        form.requireViewById<View>(R.id.save_card_button).performClick()
        return form
    }

    /** Adds the card [number] from the cart and waits for the cart to show it (masked) as its card. */
    private fun cardInCart(checkout: Activity, number: String) {
        addCard(checkout, number)
        tour.back(checkout)
        // The cart names the card by its last four digits only: "4242 4242 4242 4242" is shown
        // through pos_card_format with "4242".
        assertTrue(tour.waitFor { checkout.getString(R.string.pos_card_format, number.takeLast(4)) in tour.texts() })
    }

    /** Taps Buy in the cart, the payment stand-in approving the charge. */
    private fun buyApproved(checkout: Activity) {
        // Approval is queued before the tap and covers the next charge.
        studio.buy.payments.approveNextCharge()
        tour.click(checkout.getString(R.string.buy), checkout.requireViewById<View>(R.id.checkout_buy_button))
    }

    private fun cardsOfMember() = studio.buy.cards.filter { it.memberEmail == member.email }

    @Test
    fun theBuyTabListsTheStudiosCategories() {
        buyTab()
        // Autopay is not one of the backend's categories. Its row comes from a string resource.
        val categories = studio.buy.categories.map { it.name } + tour.current.getString(R.string.pos_autopay_category)
        assertTrue(tour.waitFor { tour.texts().containsAll(categories) })
        tour.show(tour.current.window.decorView, "BuyTab")
    }

    @Test
    fun aPassGoesIntoTheCartWithTheStandInsTotalAndComesOut() {
        category("Class passes")
        assertTrue(tour.waitFor { tour.texts().containsAll(listOf("Drop-in class", "\$20.00", "10-class pass", "\$150.00")) })
        val checkout = cart("10-class pass")
        // Name and price are separated by two spaces.
        assertTrue("10-class pass  \$150.00" in tour.texts() && "Total \$150.00" in tour.texts())
        tour.show(checkout.window.decorView, "Cart")
        tour.click(checkout.getString(R.string.remove))
        assertTrue(tour.waitFor { "Total \$0.00" in tour.texts() && !checkout.requireViewById<View>(R.id.checkout_buy_button).isEnabled })
        assertTrue(studio.buy.cart(member.email, studio.sites.first().id).passes.isEmpty())
    }

    @Test
    fun anAddedCardIsKeptMaskedAndBecomesTheCartsCard() {
        category("Class passes")
        val checkout = cart("Drop-in class")
        cardInCart(checkout, "4242 4242 4242 4242")
        assertEquals("4242", cardsOfMember().last().lastFour)
        // Spaces are stripped so the full number counts as shown even when it is grouped.
        assertTrue(tour.texts().none { "4242424242424242" in it.replace(" ", "") })
    }

    @Test
    fun aCardNumberOfNoAcceptedTypeIsRefusedOnItsField() {
        category("Class passes")
        val checkout = cart("Drop-in class")
        // Counted first, so a refused number is proved to store no card.
        val cards = cardsOfMember().size
        val form = addCard(checkout, "1234 5678 9012 3456")
        tour.waitFor { true }
        assertEquals(form.getString(R.string.pos_card_not_accepted), form.requireViewById<EditText>(R.id.card_number).error?.toString())
        // The form stays open for the number to be corrected.
        assertFalse(form.isFinishing)
        assertEquals(cards, cardsOfMember().size)
    }

    @Test
    fun aDeclinedChargeShowsThePaymentErrorAndSellsNothing() {
        category("Class passes")
        val checkout = cart("Drop-in class")
        cardInCart(checkout, "4111 1111 1111 1111")
        // Nothing is approved before this tap, unlike buyApproved, so the sales count must not
        // change.
        val sales = studio.buy.sales.size
        tour.click(checkout.getString(R.string.buy), checkout.requireViewById<View>(R.id.checkout_buy_button))
        assertTrue(tour.waitFor { tour.dialog() != null && checkout.getString(R.string.checkout_payment_failed) in tour.texts(tour.dialog()!!.window!!.decorView) })
        assertEquals(sales, studio.buy.sales.size)
        assertFalse(checkout.isFinishing)
    }

    @Test
    fun anApprovedChargeCompletesTheSaleAndThePassIsTheMembers() {
        val passes = category("Class passes")
        val checkout = cart("10-class pass")
        cardInCart(checkout, "4242 4242 4242 4242")
        buyApproved(checkout)
        tour.back(passes)
        assertTrue(tour.waitFor { passes.isFinishing })
        // A new 10-class pass with none used.
        activeInProfile("10-class pass", "10 of 10 remaining")
    }

    /** Back on the main screen, the Profile tab's passes list the bought [pass] as active, with [usage]. */
    private fun activeInProfile(pass: String, usage: String) {
        // tour.current is the last followed screen, so it is pointed back at the main screen saved
        // by buyTab.
        tour.current = main
        tour.tab(R.id.profile_nav)
        assertTrue(tour.waitFor { main.getString(R.string.profile_tab_passes) in tour.texts() })
        tour.click(main.getString(R.string.profile_tab_passes))
        assertTrue(tour.waitFor { tour.texts().containsAll(listOf(pass, usage)) })
        tour.show(main.window.decorView, "BoughtPass")
    }

    @Test
    fun anAutopayContractIsReadSignedAndBought() {
        category("Autopay")
        val contract = studio.buy.contracts.first()
        assertTrue(tour.waitFor { contract.name in tour.texts() })
        tour.click(contract.name)
        val details = tour.follow()!!
        // the loading dialog closes once the stand-in holds the contract in the cart
        assertTrue(tour.waitFor { contract.description in tour.texts() && tour.dialog() == null })
        details.requireViewById<View>(R.id.contract_details_button_next).performClick()
        val terms = tour.follow()!!
        assertTrue(tour.waitFor { contract.terms in tour.texts() })
        tour.click(terms.getString(R.string.contract_terms_agree))
        // Agreeing returns through the details screen, which then starts the signature screen.
        tour.back(details)
        val signature = tour.follow()!! as SignatureEntryActivity
        val pad = signature.requireViewById<View>(R.id.signature_view)
        val t = SystemClock.uptimeMillis()
        // One stroke along the diagonal from 10 to 90, so the pad holds a drawn signature before
        // it is confirmed.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 90f).forEach { (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x, 0))
        }
        shadowOf(signature).clickMenuItem(R.id.menu_item)
        tour.back(details)
        val checkout = tour.follow()!!
        // The cart holds the contract at $99.00.
        assertTrue(tour.waitFor { "Total \$99.00" in tour.texts() })
        cardInCart(checkout, "4242 4242 4242 4242")
        buyApproved(checkout)
        tour.back(details)
        assertTrue(tour.waitFor { details.isFinishing })
        assertTrue(contract.pass.name in studio.buy.passesOf(member.email, studio.sites.first().id))
        // An autopay pass shows the unlimited-series text instead of a count.
        activeInProfile(contract.pass.name, main.getString(R.string.pos_unlimited_series))
    }

    @Test
    fun aMemberWithoutTheStudiosWaiverIsAskedToCompleteTheProfileThenBuys() {
        // Passes at this studio prompt the member to complete the profile, because the studio's
        // waiver is unsigned.
        val riverside = studio.gyms[1]
        val passes = category("Class passes", riverside)
        val title = passes.getString(R.string.profile_missing_required_fields_title)
        // A lambda, because the prompt is opened twice. The first time it is dismissed with Not
        // now, the second time it is followed through update.
        val prompt = {
            assertTrue(tour.waitFor { "Drop-in class" in tour.texts() })
            tour.click("Drop-in class")
            assertTrue(tour.waitFor { tour.dialog(passes)?.let { title in tour.texts(it.window!!.decorView) } == true })
            tour.dialog(passes)!!
        }
        val notNow = prompt()
        tour.show(notNow.window!!.decorView, "CompleteProfilePrompt")
        assertTrue(tour.texts(notNow.window!!.decorView).containsAll(listOf(passes.getString(R.string.profile_missing_required_fields),
            passes.getString(R.string.profile_missing_required_fields_button), passes.getString(R.string.not_now))))
        tour.click(passes.getString(R.string.not_now), notNow.window!!.decorView)
        assertTrue(tour.waitFor { !notNow.isShowing })
        // Not now starts no screen and leaves this studio's cart empty.
        assertTrue(shadowOf(passes).peekNextStartedActivity() == null && studio.buy.cart(member.email, riverside.siteId).passes.isEmpty())
        // the update button opens Edit profile, where the member signs the studio's waiver and saves
        tour.click(passes.getString(R.string.profile_missing_required_fields_button), prompt().window!!.decorView)
        val edit = tour.follow()!!
        // The form is filled from the member's profile before the waiver is touched.
        assertTrue(tour.waitFor { edit.findViewById<EditText>(R.id.cellPhoneInput)?.text?.isNotEmpty() == true })
        edit.requireViewById<View>(R.id.liabilityWaiverCheckbox).performClick()
        val sign = tour.follow()!!
        val pad = sign.requireViewById<View>(R.id.signature_view)
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 160f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0)) }
        tour.action(R.id.menu_item)
        assertTrue(tour.waitFor { sign.isFinishing })
        // Back on Edit profile, the profile is saved with the edit action, then the flow returns
        // to the passes screen.
        tour.back()
        tour.action(R.id.edit)
        tour.back(passes)
        // coming back, the purchase goes on: the pass is in the cart
        tour.follow()
        assertTrue(tour.waitFor { "Drop-in class  \$20.00" in tour.texts() })
    }
}
