/*
 * Shows appointment details in a separate activity that hosts its own navigation graph. The
 * activity's incoming navigation arguments are re-read as the detail fragment's arguments, marked
 * modal, and passed to the layout's nav host as the graph's start arguments.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.binding2.ActivityAppointmentDetailsBinding
import app.home.AppointmentDetailsActivityArgs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.views.fragments.ScheduleAppointmentDetailFragmentArgs
import com.weldaza.horizonfitnesscenter.R

class AppointmentDetailsActivity : BmaAppCompatActivity() {

    private val args: AppointmentDetailsActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityAppointmentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment
        // Going through a Bundle converts the activity's argument class into the fragment's
        // argument class. The copy keeps the other values and only sets isModal.
        val args = ScheduleAppointmentDetailFragmentArgs.fromBundle(args.toBundle()).copy(
            isModal = true
        )
        navHostFragment.navController.setGraph(
            R.navigation.appointment_details_nav,
            args.toBundle()
        )
    }
}
