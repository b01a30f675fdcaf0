/*
 * Shows a list of users to pick from, and hands the tapped user to the view model's selectUser
 * before closing. The toolbar title comes from an optional intent extra. Both ways out, the
 * toolbar navigation button and a selection, go through finish, which plays a slide transition.
 */
package com.weldaza.fma.feature.renmelix.presentation

import android.os.Bundle
import app.binding2.FragmentUserSelectionBinding
import app.decoration.ListDividerDecoration
import navigation.setNavigationClickListener
import app.filters.IdentityUserAdapter
import app.filters.UserViewModel
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserSelectionActivity : BmaAppCompatActivity() {

    private val viewModel: UserViewModel by viewModel()

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide animation applies to this closing activity.
        overridePendingTransition(R.anim.slide_in_start, R.anim.slide_out_end)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: FragmentUserSelectionBinding =
            FragmentUserSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            lifecycleOwner = this@UserSelectionActivity
            viewModel = this@UserSelectionActivity.viewModel
            toolbar.toolbar.apply {
                // Falls back to switch_profile when the extra is missing or the intent carries no
                // extras at all.
                this.title = getString(
                    intent.extras?.getInt("title_res_id", R.string.switch_profile) ?: R.string.switch_profile
                )
                setSupportActionBar(this)
                setNavigationClickListener { finish() }
            }

            userList.apply {
                // The tapped user is passed to the view model first, then the activity closes
                // through the overridden finish.
                adapter = IdentityUserAdapter(this@UserSelectionActivity) {
                    this@UserSelectionActivity.viewModel.selectUser(it)
                    finish()
                }
                addItemDecoration(
                    ListDividerDecoration(
                        this@UserSelectionActivity,
                        R.drawable.list_divider_with_horizontal_margin,
                        1
                    )
                )
            }
        }
    }

    companion object
}
