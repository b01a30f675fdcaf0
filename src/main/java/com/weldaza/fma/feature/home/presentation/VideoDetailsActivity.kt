/*
 * Hosts the video details screen: it inflates its layout, then starts the nested navigation host's
 * graph with the activity's arguments, always flagged as modal.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.binding2.VideoDetailsBinding
import app.home.VideoDetailsActivityArgs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R
import video.VideoDetailArgs

class VideoDetailsActivity : BmaAppCompatActivity() {

    private val args: VideoDetailsActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = VideoDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment
        // Round-trips through a bundle to turn the activity arguments into the detail
        // destination's argument type, then forces isModal to true whatever the caller sent.
        val args = VideoDetailArgs.fromBundle(args.toBundle()).copy(
            isModal = true
        )
        navHostFragment.navController.setGraph(R.navigation.video_details_nav, args.toBundle())
    }
}
