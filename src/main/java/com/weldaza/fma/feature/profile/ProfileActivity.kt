/*
 * Shows the profile screen by letting the base activity finish its onCreate and then inflating
 * activity_profile as the content view.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R

class ProfileActivity : BmaAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
    }
}
