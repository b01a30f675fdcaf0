/*
 * Drives the edit-profile screen through AppTour the way a signed-in member would, then checks
 * what the screen shows and what StudioBackend.studio recorded. Each test calls editProfile, which
 * picks a studio, signs the first seeded member in from the Profile tab and opens the form once
 * its phone field has loaded. The test then changes, empties or signs something and saves with the
 * same edit action that opened the form. saved reads the field the backend stored for that site
 * and member, so assertions see what the app sent rather than what the form displays.
 */
package profile

import android.app.Activity
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.views.LiabilitySignatureActivity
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
import org.robolectric.annotation.GraphicsMode
import start.AppTour
import studio.StudioBackend

/** Profile's edit-profile action as a signed-in member uses it, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {
    /**
     * backend() runs once before the class's tests, so every test shares one started backend and
     * its seeded data.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTour.startBackend()
        }
    }

    @After
    fun endProcess() = AppTour.endProcess()

    private val member = StudioBackend.studio.members.first()
    private val site = StudioBackend.studio.gyms.first()

    /** Picks the first studio, signs the first member in from the Profile tab and opens edit profile with the member's profile loaded. */
    private fun editProfile(site: studio.Gym = this.site): Pair<AppTour, Activity> {
        val tour = AppTour()
        tour.pickStudio(site.name)
        tour.follow()
        tour.tab(R.id.profile_nav)
        val main = tour.current
        // check fails the test with IllegalStateException if the sign-in text never appears in the
        // tab.
        check(tour.waitFor { main.getString(R.string.sign_in) in tour.texts() })
        tour.click(main.getString(R.string.sign_in))
        tour.follow()
        tour.signIn(member.email, member.password)
        // signIn moves through the sign-in screens, so current is set back to main before reading
        // its texts or actions.
        tour.current = main
        check(tour.waitFor { "${member.firstName} ${member.lastName}" in tour.texts() })
        tour.action(R.id.edit)
        val edit = tour.follow()!!
        check(edit is EditProfileActivity)
        // A non-empty phone field is the sign that the profile has loaded; editing before that
        // would act on a blank form.
        check(tour.waitFor { edit.findViewById<EditText>(R.id.cellPhoneInput)!!.text.isNotEmpty() }) { "no profile: ${tour.texts()}" }
        // main is returned too because saving finishes the form and the tests then go back to it.
        return tour to main
    }

    /**
     * Stored under "siteId/identityUserId"; gives null when nothing was saved for that member at
     * the site or the field is absent.
     */
    private fun saved(field: String) = StudioBackend.studio.profile.clientProfiles["${site.siteId}/${member.identityUserId}"]?.get(field)

    @Test
    fun aChangedFieldIsSavedToTheStudio() {
        val (tour, main) = editProfile()
        tour.current.findViewById<EditText>(R.id.cellPhoneInput)!!.setText("2175550199")
        tour.action(R.id.edit)
        tour.back(main)
        assertTrue(tour.waitFor { main.getString(R.string.saved) in tour.texts() })
        assertEquals("2175550199", saved("mobilePhone"))
    }

    @Test
    fun aCountryChosenInItsListIsSaved() {
        val (tour, main) = editProfile()
        val input = tour.current.findViewById<AutoCompleteTextView>(R.id.countryInput)!!
        // Any country other than the one shown, so saving is a real change.
        val country = StudioBackend.studio.identity.countries.first { it.name != input.text.toString() }
        // the member types the country's name and taps it in the list that drops down
        input.requestFocus()
        input.setText(country.name)
        // Finds the dropdown row whose text equals the name; it gives null until the filtered
        // adapter lists it.
        val row = { (0 until input.adapter.count).firstOrNull { "${input.adapter.getItem(it)}" == country.name } }
        check(tour.waitFor { row() != null }) { "not listed: ${country.name}" }
        // Calls the list's click listener directly with that row's position, standing in for a tap
        // on it.
        input.onItemClickListener.onItemClick(null, null, row()!!, 0)
        tour.action(R.id.edit)
        tour.back(main)
        assertTrue(tour.waitFor { main.getString(R.string.saved) in tour.texts() })
        // The country is picked by name, but its code is what the studio stores.
        assertEquals(country.code, saved("country"))
    }

    @Test
    fun theAccountsEditOpensItsPage() {
        val (tour, _) = editProfile()
        tour.click(tour.current.getString(R.string.edit))
        assertEquals(Uri.parse("https://account.example/"), shadowOf(tour.current).nextStartedActivity.data)
    }

    @Test
    fun aRequiredFieldLeftEmptyShowsTheCodesMessage() {
        val (tour, _) = editProfile()
        // An empty required phone makes the save fail on the form.
        tour.current.findViewById<EditText>(R.id.cellPhoneInput)!!.setText("")
        tour.action(R.id.edit)
        val message = tour.current.getString(R.string.error_field_required)
        val shown = tour.waitFor { message in tour.texts() }
        tour.show(tour.current.window.decorView, "EditProfileRequiredField")
        assertTrue(shown)
        // The form stays open, and the stored phone is not replaced with the empty value.
        assertFalse(tour.current.isFinishing)
        assertTrue(saved("mobilePhone") != "")
    }

    @Test
    fun theWaiverIsSignedAndTheStudioRecordsIt() {
        val other = StudioBackend.studio.gyms[1]
        val (tour, _) = editProfile(other)
        // Clicking the waiver checkbox starts the signature screen that follow returns.
        tour.current.findViewById<View>(R.id.liabilityWaiverCheckbox)!!.performClick()
        val sign = tour.follow()!!
        check(sign is LiabilitySignatureActivity)
        check(tour.waitFor { tour.texts().any { it.endsWith("please sign below to accept the liability waiver.") } }) { "${tour.texts()}" }
        val pad = sign.findViewById<View>(R.id.signature_view)!!
        // One stroke: y is x/2, so the points are (20,10), (120,60) and (160,80), giving the
        // signature some ink to record.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 160f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0)) }
        tour.action(R.id.menu_item)
        assertTrue(tour.waitFor { sign.isFinishing })
        // The member's client id at that site is the one the signed waiver is matched against.
        val client = member.clientIds[other.siteId]
        // recorded once (the stand-in answers each request once)
        assertEquals(1, StudioBackend.studio.profile.signedWaivers.count { it.siteId == other.siteId && it.clientId == client && it.imageBytes > 0 })
    }
}
