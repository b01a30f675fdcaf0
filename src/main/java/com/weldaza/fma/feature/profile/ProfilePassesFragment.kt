/*
 * Shows passes in a swipe-to-refresh list and reports load failures as dialogs. Observers on the
 * passes view model drive the screen. The loading flag toggles list visibility and the spinner.
 * Each ready state rebuilds the adapter, and an error state picks a dialog by error type. A change
 * of selected user in the activity-scoped view model starts a new fetch, and tapping a header
 * label follows the view model's deep link.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.binding2.BookingEntity
import app.filters.UserViewModel
import app.formfields.PassesState
import app.formfields.ProfileAction
import app.profile.PassesListAdapter
import app.profile.PassesListViewModel
import com.android.volley.VolleyError
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.horizonfitnesscenter.R

class ProfilePassesFragment :
    Fragment(R.layout.fragment_profile_passes) {

    /**
     * Scoped to this fragment, so each instance gets its own view model; NONE locking assumes
     * access only from the main thread.
     */
    private val passesViewModel: PassesListViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel<PassesListViewModel>(null, { org.koin.androidx.viewmodel.ViewModelOwner.from(this as ViewModelStoreOwner, this as? SavedStateRegistryOwner).storeOwner })
    }

    // Scoped to the hosting activity so it is shared with the other profile screens.
    private val walletViewModel: UserViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel<UserViewModel>(null, { org.koin.androidx.viewmodel.ViewModelOwner.from(requireActivity(), requireActivity()).storeOwner })
    }

    /**
     * Label actions open the passes deep link; Dismiss does nothing.
     */
    private val actionHandler: (ProfileAction) -> Unit = { action ->
        when (action) {
            is ProfileAction.LabelAction -> navigateToPasses()
            ProfileAction.Dismiss -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(BookingEntity.bind(view)) {
            swipeRefresh.setOnRefreshListener { passesViewModel.fetchPasses(true) }
            // While loading, the list is hidden and the swipe spinner shown; both flip back when
            // loading ends.
            passesViewModel.loading.observe(viewLifecycleOwner) { loading ->
                list.visibility = if (loading) View.GONE else View.VISIBLE
                swipeRefresh.isRefreshing = loading
            }
            passesViewModel.getPassesState().observe(viewLifecycleOwner) { state ->
                when (state) {
                    is PassesState.PassesReady -> {
                        val isHeaderEnabled = state.passesViewConfig.showBuyButton
                        // A new adapter replaces the old one on every ready state; the buy-button
                        // setting decides whether its header is enabled.
                        list.adapter = PassesListAdapter(
                            isHeaderEnabled,
                            view.context,
                            state.passes
                        ).apply {
                            setListener(actionHandler)
                        }
                    }
                    is PassesState.PassesError -> showError(state.error)
                }
            }
            // LiveData hands an observer its current value if one is set, so this can fetch as
            // soon as the view is created as well as on each later user change.
            walletViewModel.selectedUserLiveData.observe(viewLifecycleOwner) {
                passesViewModel.fetchPasses(true)
            }
        }
        // Called after the observers are attached, so they are in place for the states that
        // follow.
        passesViewModel.fetchViewConfig()
    }

    private fun navigateToPasses() {
        findNavController().navigate(passesViewModel.getDeepLinkUri())
    }

    private fun showError(error: Throwable) {
        when (error) {
            is VolleyError -> {
                // Reuses a dialog already registered under this tag, so repeated network errors do
                // not create a second instance.
                val dialogFragment =
                    (activity?.supportFragmentManager?.findFragmentByTag("Passes.NETWORK_ERROR_DIALOG_TAG")
                            as DialogFragment?) ?: NetworkErrorDialog()
                showDialog("Passes.NETWORK_ERROR_DIALOG_TAG", dialogFragment)
            }
            else -> {
                val dialogFragment =
                    (activity?.supportFragmentManager?.findFragmentByTag("Passes.GENERIC_ERROR_DIALOG_TAG")
                            as DialogFragment?) ?: GenericErrorDialog()
                showDialog("Passes.GENERIC_ERROR_DIALOG_TAG", dialogFragment)
            }
        }
    }

    private fun showDialog(tag: String, dialogFragment: DialogFragment) {
        // Nothing is shown when the fragment has no activity, and a dialog that is already added
        // is not shown again.
        activity?.supportFragmentManager?.let { if (!dialogFragment.isAdded) dialogFragment.show(it, tag) }
    }

    companion object {
        fun create(): ProfilePassesFragment = ProfilePassesFragment()
    }
}
