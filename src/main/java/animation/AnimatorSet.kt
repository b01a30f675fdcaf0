package animation

import android.animation.AnimatorSet
import android.view.View

/**
 * Plays groups of views together on this [AnimatorSet], each group starting after the delay
 * defined for it in [GroupDelayAnimation.groupDelays].
 *
 * [groupDelayAnimation] must have at least as many [GroupDelayAnimation.groupDelays] as there are
 * [views], given in the same order as the groups.
 *
 * For a set of groups: [{TextView 1}, {TextView 2, ImageView 1}]
 *
 * you might define a [GroupDelayAnimation] over this set with values
 * [GroupDelayAnimation.groupDelays] of [0, 500], which starts [TextView 1] after 0 ms and
 * [TextView 2, ImageView 1] after 500 ms.
 *
 * @param groupDelayAnimation [GroupDelayAnimation] to use
 * @param views Groups of [View]s to play together
 */
fun AnimatorSet.playStaggered(groupDelayAnimation: GroupDelayAnimation, vararg views: List<View>) {
    require(groupDelayAnimation.groupDelays.count() >= views.size) {
        "Animation only allows for ${groupDelayAnimation.groupDelays.size} group(s) but there are ${views.size} groups(s)."
    }

    val animators = views.mapIndexed { groupIndex, groupViews ->
        groupViews.map { view ->
            view.createGroupAnimator(groupDelayAnimation, groupIndex)
        }
    }
    playTogether(animators.flatten())
}
