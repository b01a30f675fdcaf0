/*
 * Hosts the buy flow and, on first creation, sets the navigation graph's start screen from the
 * intent's useSoapVersion flag: the SOAP services screen when true, otherwise the POS one.
 */
package com.weldaza.fma.feature.buy

import android.os.Bundle
import androidx.navigation.findNavController
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R

class BuyActivity : BmaAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy)
        // Only on a fresh start; after recreation the NavController restores its graph and back
        // stack itself, and with no intent extras no graph is set here.
        if (savedInstanceState == null) {
            intent.extras?.let {
                val navController = findNavController(R.id.posCategoriesFragment)
                val navGraph = navController.navInflater.inflate(R.navigation.buy_nav).apply {
                    setStartDestination(
                        if (it.getBoolean(USE_SOAP_VERSION)) R.id.buyServicesFragmentSoap
                        else R.id.buyServicesFragmentPos
                    )
                }
                // The intent extras also become the start destination's arguments.
                navController.setGraph(navGraph, it)
            }
        }
    }

    companion object {
        const val USE_SOAP_VERSION = "useSoapVersion"
    }
}
