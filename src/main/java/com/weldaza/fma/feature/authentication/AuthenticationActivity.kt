package com.weldaza.fma.feature.authentication

import android.os.Bundle
import app.binding2.CreateAccountBinding
import app.navigation.AuthenticationActivityArgs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.login.CreateAccountLandingFragment
import com.weldaza.fma.feature.login.LoginFragment
import com.weldaza.horizonfitnesscenter.R

// Hosts the sign-in flow, opened either on the login screen or on the create-account screen.
class AuthenticationActivity : BmaAppCompatActivity() {

    enum class StartMode { LOGIN, CREATE_ACCOUNT }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            val launchMode = intent.extras?.let { AuthenticationActivityArgs.fromBundle(it).launchMode } ?: StartMode.LOGIN
            val start = when (launchMode) {
                StartMode.LOGIN -> LoginFragment()
                StartMode.CREATE_ACCOUNT -> CreateAccountLandingFragment()
            }
            val host = supportFragmentManager.findFragmentById(R.id.loginFragment) ?: return
            host.childFragmentManager.beginTransaction()
                .replace(R.id.loginFragment, start)
                .setPrimaryNavigationFragment(start)
                .commit()
        }
    }
}
