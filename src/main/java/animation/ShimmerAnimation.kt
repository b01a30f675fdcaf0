package animation

import com.weldaza.horizonfitnesscenter.R

/**
 * Animation cascading effect for Shimmer Loading.
 */
object ShimmerAnimation : GroupDelayAnimation(
    animatorRes = R.animator.shimmer_loading,
    groupDelays = longArrayOf(0, 250, 500, 750, 1000)
)
