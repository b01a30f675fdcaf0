/*
 * Shows the member's client profile as an editable form and saves it through the Koin-provided
 * view model. Each edit goes one way into the view model through a setter, and each emitted
 * ProfileViewState comes back through render. The `rendering` flag keeps the view writes that
 * render makes from being sent back as edits. The birthday comes back from a date-picker
 * destination through the back stack entry's saved state under BIRTH_DATE. After the waiver
 * screen, onResume reloads the profile, and a successful save ends the activity with RESULT_OK.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import android.content.ComponentName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.autocomplete.ApiResult
import app.autocomplete.AutoCompleteAdapter
import app.autocomplete.BrandedCustomTabs
import app.binding2.FragmentEditProfileBinding
import app.formfields.FieldView
import app.formfields.ProfileViewState
import app.profile.EditProfileFragmentDirections
import app.model3.CountryEntity
import app.model3.GenderOptionEntity
import app.model3.ReferralType
import app.model3.StateEntity
import app.profile.EditSubscriberClientProfileViewModel
import com.google.android.material.textfield.TextInputLayout
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.params.EditSubscriberClientProfileViewParam
import java.time.LocalDate

/** The edit-profile screen (EditProfileActivity's start destination): the member's client profile at the studio as a form, saved with the toolbar's Save. */
class EditProfileFragment : Fragment() {

    /**
     * Koin resolves this lazily on first access, which happens in onViewCreated. The view model
     * outlives view recreation, so a recreated view renders its current state.
     */
    val viewModel: EditSubscriberClientProfileViewModel by viewModel()
    /**
     * Non-null only between onCreateView and onDestroyView; nulling it there keeps the fragment
     * from holding destroyed views.
     */
    private var binding: FragmentEditProfileBinding? = null
    /**
     * True while render writes values into the views. Text watchers and the opt-in listener check
     * it so that values the code sets are not treated as user edits.
     */
    private var rendering = false
    /** The waiver is signed on its own screen: coming back, the profile is loaded again with the waiver's state. */
    private var waiverOpened = false
    /**
     * Each drop-down adapter is built on first use, when layoutInflater is available, and then
     * lives as long as the fragment. Every render replaces its items, so a recreated view gets the
     * latest lists.
     */
    private val countries by lazy { AutoCompleteAdapter<CountryEntity>(layoutInflater, R.layout.autocomplete_row) }
    private val states by lazy { AutoCompleteAdapter<StateEntity>(layoutInflater, R.layout.autocomplete_row) }
    private val genders by lazy { AutoCompleteAdapter<GenderOptionEntity>(layoutInflater, R.layout.autocomplete_row) }
    private val referrals by lazy { AutoCompleteAdapter<ReferralType>(layoutInflater, R.layout.autocomplete_row) }

    /**
     * attachToRoot is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEditProfileBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without wiring anything if the binding was never inflated.
        val b = binding ?: return
        b.appToolbar.toolbar.apply {
            setTitle(R.string.edit_profile_title)
            // Save is the only item added, and it is always shown in the toolbar rather than in an
            // overflow menu.
            menu.add(0, R.id.edit, 0, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // The listener does not check the item id, so any toolbar menu item runs save, and
            // returning true consumes the click.
            setOnMenuItemClickListener { save(); true }
        }
        // Each text field is paired with its view model setter. A null Editable is sent as an
        // empty string, and nothing is sent while render is filling the fields.
        listOf(
            b.middleNameInput to viewModel::setMiddleName,
            b.cellPhoneInput to viewModel::setCellPhone,
            b.workPhoneInput to viewModel::setWorkPhone,
            b.homePhoneInput to viewModel::setHomePhone,
            b.streetAddressInput to viewModel::setAddressLine,
            b.cityInput to viewModel::setCity,
            b.postalCodeInput to viewModel::setZipCode,
            b.emergencyContactNameInput to viewModel::setEmergencyContactName,
            b.emergencyContactRelationshipInput to viewModel::setEmergencyContactRelationship,
            b.emergencyContactPhoneInput to viewModel::setEmergencyContactPhone,
            b.emergencyContactEmailInput to viewModel::setEmergencyContactEmail,
        ).forEach { (input, setter) -> input.doAfterTextChanged { if (!rendering) setter(it?.toString().orEmpty()) } }
        // A tap in a drop-down passes the field and the tapped position to the selection object
        // built for that field's adapter.
        b.countryInput.pick(countries, SetCountryAutocompleteSelection(countries, this))
        b.stateInput.pick(states, SetStateAutocompleteSelection(states, this))
        b.genderInput.pick(genders, SetGenderAutocompleteSelection(genders, this))
        b.referredByInput.pick(referrals, SetReferredByAutocompleteSelection(referrals, this))
        b.accountEditButton.setOnClickListener { editAccount() }
        // The same render guard as the text fields: setting isChecked from state must not call
        // setOptIn again.
        b.emailOptInCheckbox.setOnCheckedChangeListener { _, checked -> if (!rendering) viewModel.setOptIn(checked) }
        // The waiver row only navigates; whether it shows as checked comes from the reloaded
        // state, not from the click.
        b.liabilityWaiverCheckbox.setOnClickListener {
            // Set before navigating so that onResume, on the way back, knows to reload the
            // profile.
            waiverOpened = true
            findNavController().navigate(EditProfileFragmentDirections.toLiabilityWaiver())
        }
        // Supplies the birth-date bounds for the picker and the parameters that initialize loads
        // the profile with.
        val param = EditSubscriberClientProfileViewParam.create(requireContext())
        b.birthdayInput.setOnClickListener {
            // The picker opens on the stored birth date only if it is not after maxBirthDate. A
            // missing date, or one later than the maximum, opens the picker on maxBirthDate
            // instead.
            val date = viewModel.profileLiveData.value?.profileFormView?.birthDateView?.entity?.takeIf { it <= param.maxBirthDate }
            // Dates travel as epoch days (Long). BIRTH_DATE names the saved-state key under which
            // the picked date comes back.
            findNavController().navigate(EditProfileFragmentDirections.toBirthdayDatePickerDialog(param.minBirthDate.toEpochDay(),
                param.maxBirthDate.toEpochDay(), (date ?: param.maxBirthDate).toEpochDay(), BIRTH_DATE, true))
        }
        // The picked LocalDate is stored on this fragment's own back stack entry. Observing it
        // with viewLifecycleOwner stops delivery when the view is destroyed. Observing again on a
        // new view re-delivers the last stored date, which sends it to setBirthDate again.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<LocalDate>(BIRTH_DATE)
            ?.observe(viewLifecycleOwner) { viewModel.setBirthDate(it) }
        // The observer is registered before initialize, so the first state that initialize emits
        // is rendered.
        viewModel.profileLiveData.observe(viewLifecycleOwner) { render(b, it) }
        viewModel.initialize(param)
    }

    /**
     * Writes one state into the whole screen. Parts of the state that are null leave the views
     * they would fill as they were.
     */
    private fun render(b: FragmentEditProfileBinding, state: ProfileViewState) {
        rendering = true
        // The loading overlay, the empty/error layout and the form each follow their own flag from
        // the state.
        b.loadingOverlay.root.isVisible = state.isLoadingViewVisible
        b.emptyLayout.root.isVisible = state.isEmptyViewVisible
        b.scrollView.isVisible = state.isScrollViewVisible
        b.editProfileForm.isVisible = state.isScrollViewVisible
        // Only an Error state carries the header and sub-header texts for the empty layout.
        if (state is ProfileViewState.Error) {
            b.emptyLayout.emptyHeader.text = state.header
            b.emptyLayout.emptySubHeader.text = state.subHeader
        }
        state.identityView?.let {
            b.fullName.text = it.fullName
            b.fullName.setTextColor(it.color)
            b.userEmailAddress.text = it.emailAddress
        }
        // Without a form, every field, header and checkbox keeps whatever it last showed.
        state.profileFormView?.let { form ->
            show(b.middleNameLayout, form.middleNameView)
            show(b.birthdayLayout, form.birthDateView)
            show(b.genderLayout, form.genderView)
            show(b.referredByLayout, form.referralView)
            show(b.cellPhoneLayout, form.cellPhoneView)
            show(b.workPhoneLayout, form.workPhoneView)
            show(b.homePhoneLayout, form.homePhoneView)
            show(b.streetAddressLayout, form.addressView)
            show(b.cityLayout, form.cityView)
            show(b.countryLayout, form.countryView)
            show(b.stateLayout, form.provinceView)
            show(b.postalCodeLayout, form.postalCodeView)
            show(b.emergencyContactNameLayout, form.emergencyContactName)
            show(b.emergencyContactRelationshipLayout, form.emergencyContactRelationshipView)
            show(b.emergencyContactPhoneLayout, form.emergencyContactPhoneView)
            show(b.emergencyContactEmailLayout, form.emergencyContactEmailView)
            // Drop-down lists are replaced on every render, even when unchanged, so they always
            // match the current form.
            countries.updateItems(form.countryView.items)
            states.updateItems(form.provinceView.items)
            genders.updateItems(form.genderView.items)
            referrals.updateItems(form.referralView.items)
            b.emergencyContactInfoHeader.isVisible = form.emergencyContactGroupVisible
            b.additionalInfoHeader.isVisible = form.additionalInfoHeaderVisible
            b.emailOptInLayout.isVisible = form.emailOptInView.isVisible
            // This would fire the checked-change listener; the rendering flag stops it from
            // reaching setOptIn.
            b.emailOptInCheckbox.isChecked = form.emailOptInView.displayValue
            b.liabilityWaiverLayout.isVisible = form.liabilityWaiverView.isVisible
            // The waiver checkbox has only a click listener, so setting isChecked here starts no
            // navigation.
            b.liabilityWaiverCheckbox.isChecked = form.liabilityWaiverView.displayValue
            b.liabilityWaiverLayout.error = form.liabilityWaiverView.error
        }
        // Reset only after every view write above, so that listeners fired during render stay
        // ignored.
        rendering = false
    }

    /** A choice in the field's drop-down goes to the view model through [select]. */
    private fun <T : Any> AutoCompleteTextView.pick(adapter: AutoCompleteAdapter<T>, select: (AutoCompleteTextView, Int) -> Unit) {
        setAdapter(adapter)
        // The position indexes the adapter's current items, which the last render set.
        setOnItemClickListener { _, _, position, _ -> select(this, position) }
    }

    /**
     * Copies one field's visibility, enabled state and error onto its layout, and its value onto
     * the layout's EditText.
     */
    private fun show(layout: TextInputLayout, field: FieldView<*, String?>) {
        layout.isVisible = field.isVisible
        layout.isEnabled = field.isEnabled
        layout.error = field.error
        // A layout without an EditText gets only the layout-level state.
        val input: EditText = layout.editText ?: return
        // A focused field is never overwritten, so text the member is typing survives a re-render.
        // Otherwise the text is replaced only when it differs. For example, an unfocused field
        // holding "555" with a displayValue of "5551" is reset to "5551"; a null displayValue
        // clears it.
        if (!input.hasFocus() && input.text.toString() != field.displayValue.orEmpty()) input.setText(field.displayValue)
    }

    /** The account is edited on its own page in Custom Tabs; with the browser's tab service, closing the tab reloads the identity. */
    private fun editAccount() {
        val context = requireContext()
        // Built on the application context so that it does not hold the activity.
        val tabs = BrandedCustomTabs(context.applicationContext)
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // newSession may return null; the tab then opens without a session and so without
                // the navigation callback.
                val session = client.newSession(CustomTabsNavigationCallback(this@EditProfileFragment))
                // Only a connected session carries the callback that tells this fragment about the
                // tab's navigation.
                tabs.configure { session?.let { setSession(it) } }.launchUrl(context, viewModel.editUri)
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        // Returns the package of a browser that supports Custom Tabs, or null if none is found.
        val browser = CustomTabsClient.getPackageName(context, null)
        // With no such browser, or if binding fails, the page still opens, but without a session
        // or callback.
        if (browser == null || !CustomTabsClient.bindCustomTabsService(context, browser, connection)) {
            tabs.configure().launchUrl(context, viewModel.editUri)
        }
    }

    /**
     * Validation runs first so that pending field errors are part of what publishUpdates sends.
     */
    private fun save() {
        viewModel.validatePendingChanges()
        // On success the hosting activity reports RESULT_OK and closes. On failure, a toast
        // appears here only when no form was ever loaded.
        viewModel.publishUpdates { result ->
            when (result) {
                is ApiResult.Success -> requireActivity().run { setResult(Activity.RESULT_OK); finish() }
                is ApiResult.Failure -> if (viewModel.profileLiveData.value?.profileFormView == null) {
                    Toast.makeText(requireContext(), R.string.sorry_we_could_not_load_this, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private companion object {
        /**
         * Shared by the picker's navigation arguments and the saved-state key the result is read
         * back from.
         */
        const val BIRTH_DATE = "birthDate"
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload, so the profile is reloaded once per return from
        // the waiver screen.
        if (waiverOpened) {
            waiverOpened = false
            viewModel.relaunchProfileView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views, which outlive nothing after this point; onViewCreated rebinds them on a
        // new view.
        binding = null
    }
}
