/*
 * Hosts the metrics screen as Compose content inside a ComposeView and keeps it tied to whichever
 * user the shared UserViewModel holds. Two view models are built lazily through provider objects
 * on first access. Each non-null selected user triggers fetchMetrics on the metrics view model,
 * which the Compose content built from this fragment can reach through viewModelOf.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.filters.UserViewModel
import app.profile.CyraLioViewModel

// Metrics tab of the profile: shows the user's performance metrics (Compose content, pull to refresh).
class CyraLioFragment : Fragment() {

    /**
     * Created on first access without locking (LazyThreadSafetyMode.NONE), so it must only be
     * touched from the main thread; the cast fails with ClassCastException if the provider returns
     * another type.
     */
    private val metricsViewModel: CyraLioViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        CyraLioFragmentMetricsViewModelProvider(this, null, CyraLioFragmentReviewViewModelsProvider(this), null)
            .invoke() as CyraLioViewModel
    }

    // The selected user (shared with the profile screen): the metrics are fetched for whoever is chosen.
    private val userViewModel: UserViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        CyraLioFragmentUserViewModelProvider(this, null, ScheduleActivityStoreProvider(this), null).invoke() as UserViewModel
    }

    /**
     * Returns the lazily built metrics view model, creating it on the first call.
     */
    fun viewModelOf(): CyraLioViewModel = metricsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the composition
            // ends with the fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Built once per created view, before any composition runs.
            val content = CyraLioFragmentContent(this@CyraLioFragment)
            setContent { content(androidx.compose.runtime.currentComposer, 0) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack observers; the current user is delivered on start, and a
        // null user fetches nothing.
        userViewModel.selectedUserLiveData.observe(viewLifecycleOwner) { user ->
            user?.let { metricsViewModel.fetchMetrics(selectedUser = it) }
        }
    }

    companion object {
        /**
         * Carries no arguments; all state comes from the view models.
         */
        fun newInstance(): CyraLioFragment = CyraLioFragment()
    }
}
