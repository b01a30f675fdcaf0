package animation

import androidx.annotation.AnimatorRes

/**
 * Provides an animation that can play groups of views sequentially with a delay defined by [groupDelays].
 *
 * [groupDelays] contains the delay (in millis) for each group. The order of [groupDelays]
 * corresponds to the order of the groups.
 *
 * @param animatorRes The animator resource to load
 * @param groupDelays LongArray of delays (in ms). Length must be >= number of groups.
 */
open class GroupDelayAnimation(@AnimatorRes val animatorRes: Int, val groupDelays: LongArray)
