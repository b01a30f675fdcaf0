/*
 * Shows one staff member's details by binding a layout to a view model, loading the entry for the
 * staff and site ids in its navigation arguments, and copying the view model's title into the
 * toolbar. A retry event that is true repeats the same load, and the toolbar's back action ends
 * the hosting activity.
 */
package com.weldaza.fma.feature.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.binding2.StaffDetailBinding
import app.staff.detail.StaffDetailFragmentArgs
import app.staff.detail.StaffDetailViewModel
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.setBackNavigation

class StaffDetailFragment : FMAFragment() {
    private val navArgs by navArgs<StaffDetailFragmentArgs>()
    private val viewModel by viewModel<StaffDetailViewModel>()

    /**
     * Set only between onCreateView and onDestroyView, so later callbacks find null and do
     * nothing.
     */
    private var binding: StaffDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return StaffDetailBinding.inflate(inflater).apply {
            binding = this
            setStaff(this@StaffDetailFragment.viewModel)
            // Lets the layout's LiveData bindings update while the view lifecycle is active.
            lifecycleOwner = viewLifecycleOwner

            appBar.toolbar.apply {
                setupWithNavController(findNavController())
                // Navigating back closes the whole activity
                setBackNavigation { onBackClicked(it) }
                setNavigationContentDescription(getString(R.string.back))
            }
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, such as a return from the back stack, so the entry is
        // loaded again.
        viewModel.loadStaff(navArgs.staffId, navArgs.siteId)

        viewModel.title.observe(viewLifecycleOwner) { onTitleChanged(it) }
        viewModel.actions.retryEvents.observe(viewLifecycleOwner) { onReadyChanged(it) }
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun onTitleChanged(title: String?) {
        // After onDestroyView the binding is null, so a late title is dropped.
        binding?.appBar?.toolbar?.title = title
    }

    private fun onReadyChanged(ready: Boolean) {
        // A false event is ignored; only true reloads with the same ids.
        if (ready) {
            viewModel.loadStaff(navArgs.staffId, navArgs.siteId)
        }
    }
}
