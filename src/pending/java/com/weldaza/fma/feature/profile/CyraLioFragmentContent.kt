package com.weldaza.fma.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.fragment.findNavController
import swiperefresh.g_2
import cyralio.CyraLioLayout
import app.profile.ProfileFragmentDirections

internal class CyraLioFragmentContent(private val fragment: CyraLioFragment) :
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        var refreshing by remember { mutableStateOf(false) }
        g_2.a(
            state = g_2.b(refreshing),
            onRefresh = {
                refreshing = true
                fragment.viewModelOf().fetchMetrics(true, fragment.viewModelOf().getSelectedUser())
            },
            modifier = Modifier.testTag("refresh_call_on_metrics_tab")
        ) {
            // Recomposing the content ends the refresh indicator.
            refreshing = false
            CyraLioLayout(
                userViewModel = fragment.viewModelOf(),
                onFiltersClick = {
                    fragment.findNavController().navigate(
                        ProfileFragmentDirections.navigateToFilters(null)
                    )
                },
            )
        }
    }
}
