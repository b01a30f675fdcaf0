/*
 * Hosts the authentication navigation graph and picks its first screen at launch from the intent's
 * launch mode, login or account creation. It falls back to login when the intent carries no
 * extras.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.binding2.CreateAccountBinding
import app.navigation.AuthenticationActivityArgs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R

// Hosts the sign-in flow (R.navigation.authentication_nav), opened either on the login screen or on the create-account screen.
class AuthenticationActivity : BmaAppCompatActivity() {

    enum class StartMode { LOGIN, CREATE_ACCOUNT }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on a fresh start: after recreation the NavHostFragment restores its own graph and
        // back stack, and setting the graph again would reset them.
        if (savedInstanceState == null) {
            val launchMode = intent.extras?.let { AuthenticationActivityArgs.fromBundle(it).launchMode } ?: StartMode.LOGIN
            // The cast fails with a ClassCastException if that container holds no NavHostFragment.
            val navController = (supportFragmentManager.findFragmentById(R.id.loginFragment) as NavHostFragment).navController
            val graph = navController.navInflater.inflate(R.navigation.authentication_nav).apply {
                setStartDestination(
                    when (launchMode) {
                        StartMode.LOGIN -> R.id.loginFragment
                        StartMode.CREATE_ACCOUNT -> R.id.createAccountLandingFragment
                    }
                )
            }
            navController.setGraph(graph, null)
        }
    }
}
