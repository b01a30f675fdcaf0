/*
 * Lists the users from the activity-shared UserViewModel and goes back once one is picked. The
 * toolbar is linked to the nav controller, and its navigation button pops the back stack.
 */
package com.weldaza.fma.feature.renmelix.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.binding2.FragmentUserSelectionBinding
import app.decoration.ListDividerDecoration
import navigation.setNavigationClickListener
import app.filters.IdentityUserAdapter
import app.filters.UserViewModel
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserSelectionFragment : FMAFragment() {

    private val viewModel: UserViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentUserSelectionBinding.inflate(inflater)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // The this@ qualifier is needed because, inside apply, the binding's own viewModel
            // property shadows the fragment's property.
            viewModel = this@UserSelectionFragment.viewModel

            toolbar.toolbar.apply {
                setupWithNavController(findNavController())
                setNavigationClickListener { findNavController().popBackStack() }
            }

            userList.apply {
                // The choice is stored in the shared view model before popping, so it is in place
                // before the previous screen is shown again.
                adapter = IdentityUserAdapter(viewLifecycleOwner) {
                    this@UserSelectionFragment.viewModel.selectUser(it)
                    findNavController().popBackStack()
                }
                addItemDecoration(
                    ListDividerDecoration(
                        this@UserSelectionFragment.context,
                        R.drawable.list_divider_with_horizontal_margin,
                        1
                    )
                )
            }
        }

        return binding.root
    }
}
