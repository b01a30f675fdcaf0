/*
 * Lets the user pick a gym location through three chained spinners (country, state, studio) and
 * saves the choice through LocationPickerViewModel. The fragment observes two view-model streams:
 * locations fills the spinner tree, and state reacts after a save by moving on to the main
 * screens, returning to the splash screen, or offering a sign-in. The studio spinner's listener
 * writes the chosen location id into the view model and toggles the save button, and the save
 * button sends that id back through selectGymId. The binding exists only between onCreateView and
 * onDestroyView, so late callbacks reach views through binding?.
 */
package com.weldaza.fma.feature.location

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import com.android.volley.VolleyError
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.fma.views.widgets.SelectionItem
import com.weldaza.fma.views.widgets.SelectionTreeBuilder
import com.weldaza.horizonfitnesscenter.R
import app.binding2.LocationPickerBinding
import app.model3.WapLocationEntity
import app.navigation.AuthenticationActivityArgs
import network.NetworkUnavailableException
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.autocomplete.ApiResult
import splash.LocationState
import timber.log.Timber
import app.util.DialogHelper
import app.util.NavigationHelper
import app.util.NotificationPrefs
import app.more.LocationPickerViewModel

@Keep
class LocationPickerFragment : FMAFragment() {

  /**
   * Injected by Koin and scoped to this fragment, so one instance holds selectedGymId across both
   * observers and the listeners.
   */
  private val viewModel: LocationPickerViewModel by viewModel()

  /**
   * Set in onCreateView and cleared in onDestroyView, so callbacks that fire after the view is
   * gone do nothing.
   */
  private var binding: LocationPickerBinding? = null

  /**
   * activity?.let skips navigation when the fragment is already detached, but the progress dialog
   * is still dismissed.
   */
  private fun goNextStep() {
    dialogHelper.dismissProgressDialog()
    activity?.let { NavigationHelper.startBottomNavigationActivity(it) }
  }

  /**
   * The loading dialog stays up until the next state emission dismisses it; a null id has no
   * request to wait for, so it is dismissed at once.
   */
  private fun onSaveGymSelected(gymId: Long?) {
    dialogHelper.showLoadingDialog()
    if (gymId != null) {
      viewModel.selectGymId(gymId)
    } else {
      dialogHelper.dismissProgressDialog()
    }
  }

  private fun onServerRequestError(error: Throwable) {
    dialogHelper.dismissProgressDialog()
    showError(error)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return LocationPickerBinding.inflate(inflater).apply {
      binding = this
    }.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onPause() {
    super.onPause()
    // Hides the progress dialog whenever the fragment leaves the foreground, even if a save is
    // still pending.
    dialogHelper.dismissProgressDialog()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // onCreateView has just assigned binding, so this block runs on every normal view creation.
    binding?.let { binding ->
      viewModel.state.observe(viewLifecycleOwner) { initState ->
        Timber.tag("LocationPickerFragment").d("onViewCreated: InitState = $initState")
        // Each state emission ends the loading dialog shown by onSaveGymSelected, whichever branch
        // follows.
        dialogHelper.dismissProgressDialog()
        when (initState) {
          LocationState.NoSelectedLocation -> {
            NavigationHelper.openSplash(view.context)
          }

          is LocationState.Error -> {
            onServerRequestError(initState.exception)
          }

          LocationState.NoLocations -> {
            NavigationHelper.openSplash(view.context)
          }

          is LocationState.Initialized -> {
            // The selection is marked complete before navigating, so the flag is stored even if
            // goNextStep finds no activity.
            NotificationPrefs.markSelectionComplete(activity, true)
            goNextStep()
          }

          LocationState.Unavailable -> {
            // The single sign-in button opens authentication in LOGIN mode, with SplashActivity
            // placed beneath it in the new task stack.
            dialogHelper.showDialogWithButtons(
                getString(R.string.sorry),
                getString(R.string.generic_error_message_header),
                DialogHelper.buildButtons(getString(R.string.sign_in), null, null)
            ) { _, _ ->
              val intent = Intent(requireContext(), AuthenticationActivity::class.java)
              intent.putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
              intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
              TaskStackBuilder.create(requireContext())
                  .addNextIntent(Intent(requireContext(), SplashActivity::class.java))
                  .addNextIntent(intent)
                  .startActivities()
            }
          }

          LocationState.UserDisabled -> {
            NavigationHelper.openSplash(view.context)
          }

          LocationState.VersionObsolete -> {
            NavigationHelper.openSplash(view.context)
          }

          LocationState.VersionDeprecated -> {
            NavigationHelper.openSplash(view.context)
          }

        }
      }

      // Stays disabled until the studio spinner reports an item that carries a location.
      binding.saveButton.isEnabled = false
      binding.saveButton.setOnClickListener {
        // Does nothing when no gym id has been chosen yet.
        viewModel.selectedGymId?.let { onSaveGymSelected(it) }
      }

      // Country feeds state and state feeds studio through setNextSmartSpinner, so only the
      // country spinner is given items directly.
      binding.countrySpinner.also { spinner ->
        spinner.setNextSmartSpinner(binding.stateSpinner)
        spinner.setVisibleOnlyWithMultipleItems(true)
        spinner.setHint(R.string.spinner_country_hint)
      }
      binding.stateSpinner.also { spinner ->
        spinner.setNextSmartSpinner(binding.studioSpinner)
        spinner.setVisibleOnlyWithMultipleItems(true)
        spinner.setHint(R.string.spinner_state_hint)
      }
      binding.studioSpinner.also { spinner ->
        spinner.setHint(R.string.spinner_studio_hint)
      }
      binding.studioSpinner.setOnItemSelectedListener(createOnGymItemSelectedListener())

      viewModel.locations.observe(viewLifecycleOwner) { apiResult ->
        when (apiResult) {
          is ApiResult.Failure -> showError(apiResult.error)

          is ApiResult.Success -> {
            val locations = apiResult.value
            // The flat location list becomes one selection tree, and lower levels reach the other
            // spinners through the chain.
            val items = SelectionTreeBuilder.build(locations)
            binding.countrySpinner.apply {
              setSelectionItems(items)
            }
            // For example, a list holding one gym with id 42 sets selectedGymId to 42 without any
            // spinner event.
            if (locations.size == 1) {
              // if there is ONLY ONE item, preselect it
              viewModel.selectedGymId = locations.first().id
            }
          }
        }
      }
    }
  }

  /**
   * Displays error dialogs that only display if the dialog has not already been visible.
   *
   * @param error Throwable error cause
   */
  private fun showError(error: Throwable) {
    // An error dialog already attached under ERROR_DIALOG blocks a new one, so repeated errors do
    // not stack dialogs.
    val errorDialog =
        childFragmentManager.findFragmentByTag(ERROR_DIALOG) as? DialogFragment
    if (errorDialog == null) {
      // Network failures (NetworkUnavailableException or VolleyError) get the network dialog; any
      // other Throwable gets the generic one.
      val dialogFragment = when (error) {
        is NetworkUnavailableException, is VolleyError -> NetworkErrorDialog()
        else -> GenericErrorDialog()
      }
      showError(dialogFragment)
    }
  }

  /**
   * Displays the error dialog
   *
   * @param dialogFragment DialogFragment
   */
  private fun showError(dialogFragment: DialogFragment) {
    dialogFragment.show(childFragmentManager, ERROR_DIALOG)
  }

  private fun createOnGymItemSelectedListener(): AdapterView.OnItemSelectedListener {
    return object : AdapterView.OnItemSelectedListener {

      override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // Enabled first, then disabled again by onNothingSelected when the item's data is null or
        // not a WapLocationEntity; selectedGymId keeps its earlier value in that case.
        binding?.saveButton?.isEnabled = true
        ((parent.getItemAtPosition(pos)) as SelectionItem)
            .data
            ?.let { it as? WapLocationEntity }
            ?.also { location ->
              viewModel.selectedGymId = location.id
            } ?: onNothingSelected(parent)
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
        binding?.saveButton?.isEnabled = false
      }
    }
  }

  companion object {
    /**
     * Tag shared by the lookup and show calls in showError.
     */
    private const val ERROR_DIALOG = "LocationPickerFragment.ErrorDialog"
  }
}
