/*
 * Shows the account-creation screen: inflates its view binding, sets it as the content, titles the
 * toolbar with the create-account string and closes the activity when the toolbar's navigation
 * button is tapped.
 */
package com.weldaza.fma.views

import android.os.Bundle
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R
import app.binding2.CreateAccountBinding
import navigation.setNavigationClickListener

class CreateAccountActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.appToolbar.toolbar
        toolbar.title = getString(R.string.create_account)
        toolbar.setNavigationClickListener { finish() }
    }
}
