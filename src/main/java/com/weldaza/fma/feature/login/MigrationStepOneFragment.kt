package com.weldaza.fma.feature.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding2.ToolbarBinding
import app.login.nav.MigrationStepOneFragmentArgs
import app.login.nav.MigrationStepOneFragmentDirections
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import navigation.setupWithNavController

/**
 * First step of the account migration (a studio login the identity server asks to migrate): tells the member their
 * sign-in moves to an email and password, then goes on to the second step with the details in the navigation arguments.
 */
internal class MigrationStepOneFragment : Fragment(R.layout.fragment_migration_step_one) {

    private val navArgs: MigrationStepOneFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarBinding.bind(view.requireViewById(R.id.appToolbar)).toolbar.setupWithNavController(findNavController())
        view.requireViewById<TextView>(R.id.updateYourInfoMessage).text =
            getString(R.string.migration_step_one_message, navArgs.param.firstName)
        view.requireViewById<View>(R.id.doneButton).setDebouncedClickAction {
            findNavController().navigate(MigrationStepOneFragmentDirections.toMigrationStepTwoFragment(navArgs.param))
        }
    }
}
