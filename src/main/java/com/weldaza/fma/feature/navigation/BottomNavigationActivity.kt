/*
 * Hosts the app's bottom-tab navigation. onCreate builds the bottom_nav graph, with a start
 * destination chosen from an intent flag, and rebuilds the tab menu from the menu view model.
 * onPostCreate binds the bar's visibility, shows the privacy policy dialog, and follows an
 * optional deep-link URI against the same NavHostFragment's graph.
 */
package com.weldaza.fma.feature.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import binding.BottomNavigationBinding
import app.more.BottomNavigationViewModel
import app.more.NavigationVisibilityViewModel
import app.util.NavigationHelper
import app.util.PrivacyPolicyPrefs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.views.fragments.dialogs.PrivacyPolicyDialog
import com.weldaza.horizonfitnesscenter.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomNavigationActivity : BmaAppCompatActivity() {

    private lateinit var binding: BottomNavigationBinding
    private val menuViewModel: BottomNavigationViewModel by viewModel()
    private val visibilityViewModel: NavigationVisibilityViewModel by viewModel()

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding = BottomNavigationBinding.inflate(layoutInflater)
        // A missing bundle or missing extra both yield false, so the graph then starts at
        // book_nav.
        val isHome = intent.extras?.getBoolean(KEY_HOME_ENABLED) ?: false
        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller = fragment.navController

        val navigationGraph = controller.navInflater.inflate(R.navigation.bottom_nav)
        val startDestination = if (isHome) R.id.home_nav else R.id.book_nav
        // The start destination is set on the inflated graph before the graph is given to the
        // controller, which navigates to that start when the graph is assigned.
        navigationGraph.setStartDestination(startDestination)
        controller.graph = navigationGraph

        lifecycleScope.launch {
            // Each non-null emission clears and replaces the whole menu, so a repeated list does
            // not double the tabs; a null emission leaves the current menu as it is.
            menuViewModel.tabs.collect { tabs ->
                tabs?.let { tabsList ->
                    binding.bottomNavigation.menu.clear()
                    tabsList.forEach {
                        // A tab's navId becomes the menu item id, and setupWithNavController
                        // matches item ids to destination ids in the graph.
                        binding.bottomNavigation.menu.add(0, it.navId, 0, it.titleRes)
                            .setIcon(it.iconRes)
                    }
                    with(binding.bottomNavigation) {
                        // Rebinding after the items are added ties the bar to the rebuilt menu.
                        setupWithNavController(controller)
                        // Reselecting the current tab does nothing
                        setOnItemReselectedListener { }
                    }
                }
            }
        }

        setContentView(binding.root)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        visibilityViewModel.visible.observe(this) {
            binding.bottomNavigation.visibility = if (it) View.VISIBLE else View.GONE
        }

        // A dialog with this tag already exists after a restore such as rotation, so the check
        // stops a second copy from being shown.
        val prompt =
            supportFragmentManager.findFragmentByTag("privacy_policy_tag") as DialogFragment?
        if (!PrivacyPolicyPrefs.isDismissed(this) && prompt == null) {
            PrivacyPolicyDialog().show(supportFragmentManager, "privacy_policy_tag")
        }

        if (intent.hasExtra(KEY_URI)) {
            val uri = intent.extras?.getParcelable(KEY_URI) as Uri?
            uri?.let {
                val fragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val controller = fragment.navController
                // This needs a matching deep link in the graph set in onCreate.
                controller.navigate(uri)
            }
        }
    }

    companion object {
        private const val KEY_HOME_ENABLED = "home_enabled"
        private const val KEY_URI = "uri_argument"

        fun start(context: Context, uri: Uri) {
            val bundle = Bundle()
            // Only the URI is added here; home_enabled is not set.
            bundle.putParcelable(KEY_URI, uri)
            NavigationHelper.startBottomNavigationActivity(context, bundle)
        }
    }
}
