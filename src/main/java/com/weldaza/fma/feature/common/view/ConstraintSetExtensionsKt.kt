package com.weldaza.fma.feature.common.view

import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Updates the visibility of the view backing [view] for this [ConstraintSet].
 * Pass `false` for [visible] to use `ConstraintSet.GONE`. Pass `true` to use
 * `ConstraintSet.VISIBLE`.
 *
 * @property view The view to assign a visibility to.
 * @property visible `true` to make the view visible, `false` to make it gone.
 */
fun ConstraintSet.setViewVisible(view: View, visible: Boolean) {
    val id = view.id
    if (id != ConstraintLayout.LayoutParams.UNSET) {
        val visibility = if (visible) ConstraintSet.VISIBLE else ConstraintSet.GONE
        setVisibility(id, visibility)
    }
}

/**
 * Applies a [ConstraintSet] to a [ConstraintLayout] in a delayed manner,
 * using the [TransitionManager].
 *
 * @param block A lambda that defines the ConstraintSet configuration.
 */
fun ConstraintLayout.transitionConstraints(
    block: ConstraintSet.() -> Unit
) {
    TransitionManager.beginDelayedTransition(this)
    applyConstraints(block)
}

/**
 * Extension function for [ConstraintSet] that clones the current layout
 * from a given [ConstraintLayout] and returns the cloned [ConstraintSet].
 *
 * @property layout The [ConstraintLayout] from which to clone the constraints.
 * @return The current [ConstraintSet] after cloning.
 */
fun ConstraintSet.cloneFrom(layout: ConstraintLayout): ConstraintSet = apply {
    clone(layout)
}

/**
 * Applies a `ConstraintSet` to this `ConstraintLayout` by cloning the current constraints,
 * modifying them using the provided lambda, and reapplying the modified constraints
 * to the layout.
 *
 * @param block A lambda used to modify the cloned `ConstraintSet` before it's applied.
 *
 * Example usage:
 * ```
 * constraintLayout.applyConstraints {
 *     it.connect(R.id.view, ConstraintSet.START, R.id.parent, ConstraintSet.START)
 *     it.applyTo(constraintLayout)
 * }
 * ```
 */
fun ConstraintLayout.applyConstraints(
    block: (ConstraintSet) -> Unit
) {
    val currentConstraints = ConstraintSet().cloneFrom(this)
    block(currentConstraints)
    currentConstraints.applyTo(this)
}
