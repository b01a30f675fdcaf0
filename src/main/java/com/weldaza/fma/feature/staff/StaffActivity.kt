/*
 * Shows the staff screens by inflating a layout that holds a navigation host and starting the
 * staff navigation graph there.
 */
package com.weldaza.fma.feature.staff

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R

class StaffActivity : BmaAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_staff)

        // This needs setContentView first, because the host fragment is found in the inflated
        // layout.
        val navController = (supportFragmentManager.findFragmentById(R.id.staffNavHostFragment) as NavHostFragment).navController
        // The intent's extras become the arguments of the graph's start destination.
        navController.setGraph(R.navigation.staff_nav, intent.extras)
    }
}
