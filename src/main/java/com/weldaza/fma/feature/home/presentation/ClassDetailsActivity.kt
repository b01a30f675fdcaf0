/*
 * Shows class details in a separate activity. Its navigation arguments become
 * ClassDetailFragmentArgs with isModal set to true, and these start the class-details graph in the
 * layout's nav host.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.binding2.ClassDetailsBinding
import app.booking.ClassDetailFragmentArgs
import app.home.ClassDetailsActivityArgs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R

class ClassDetailsActivity : BmaAppCompatActivity() {

    private val args: ClassDetailsActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ClassDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment
        // The Bundle round trip turns the activity's argument type into the fragment's argument
        // type, and copy changes only isModal.
        val args = ClassDetailFragmentArgs.fromBundle(args.toBundle()).copy(
            isModal = true
        )
        // The converted args become the start destination's arguments. The nav host shows nothing
        // until setGraph runs here in onCreate.
        navHostFragment.navController.setGraph(R.navigation.class_details_nav, args.toBundle())
    }

}
