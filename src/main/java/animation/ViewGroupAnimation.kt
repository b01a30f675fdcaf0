package animation

import android.animation.Animator
import android.view.View
import androidx.vectordrawable.graphics.drawable.AnimatorInflaterCompat

/**
 * Creates an [Animator] for this [View] from [animation], targeting this view and starting
 * after the delay of the group at [groupIndex].
 *
 * @param animation [GroupDelayAnimation] to use
 * @param groupIndex Index of the associated group
 */
fun View.createGroupAnimator(animation: GroupDelayAnimation, groupIndex: Int): Animator {
    require(groupIndex >= 0 && groupIndex < animation.groupDelays.count()) {
        "groupIndex: $groupIndex is out of range of groupDelays: ${animation.groupDelays.count()}"
    }

    return AnimatorInflaterCompat.loadAnimator(context, animation.animatorRes).apply {
        setTarget(this@createGroupAnimator)
        startDelay = animation.groupDelays[groupIndex]
    }
}
