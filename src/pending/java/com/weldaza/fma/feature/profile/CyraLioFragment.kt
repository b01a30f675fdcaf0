package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.profile.CyraLioViewModel

// Metrics tab of the profile: shows the user's performance metrics (Compose content, pull to refresh).
class CyraLioFragment : Fragment() {

    private val metricsViewModel: CyraLioViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        CyraLioFragmentMetricsViewModelProvider(this, null, CyraLioFragmentReviewViewModelsProvider(this), null)
            .invoke() as CyraLioViewModel
    }

    fun viewModelOf(): CyraLioViewModel = metricsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val content = CyraLioFragmentContent(this@CyraLioFragment)
            setContent { content(androidx.compose.runtime.currentComposer, 0) }
        }

    companion object {
        fun newInstance(): CyraLioFragment = CyraLioFragment()
    }
}
