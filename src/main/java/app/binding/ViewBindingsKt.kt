/*
 * Binding adapters that drive a View's visibility, activated state, ConstraintLayout constraints
 * and accessibility info from layout attributes. The animated visibility adapter fades alpha
 * between 0 and 1 and applies the final visibility only when the fade ends without being
 * cancelled. The constraint adapters edit the view's existing ConstraintLayout.LayoutParams in
 * place, so the view must sit inside a ConstraintLayout. The accessibility adapter installs a
 * delegate whose lambdas read the bound values each time node info is built.
 */
@file:JvmName("ViewBindingsKt")

package app.binding

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import app.autocomplete.isTrue

@BindingAdapter("animatedIsVisible")
fun View.setAnimatedIsVisible(visible: Boolean?) {
    // The start value comes from visibility rather than the current alpha, so a visible view faded
    // in again animates 1 to 1.
    val start = if (isVisible) 1f else 0f
    val end = if (visible.isTrue()) 1f else 0f
    ObjectAnimator.ofFloat(this, View.ALPHA, start, end).apply {
        // Starting another alpha animator on the same view cancels this one, so fast toggles do
        // not leave two fades fighting over alpha.
        setAutoCancel(true)
        addListener(object : Animator.AnimatorListener {
            // The end state is only applied when the animation was not cancelled
            private var canceled = false

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    // Alpha returns to 1 so a view hidden after fading out is not still
                    // transparent the next time it is shown.
                    this@setAnimatedIsVisible.alpha = 1f
                    this@setAnimatedIsVisible.isVisible = visible.isTrue()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }.start()
}

@BindingAdapter("isInvisible")
fun View.setIsInvisible(invisible: Boolean?) {
    isInvisible = invisible.isTrue()
}

@BindingAdapter("isVisible")
fun View.setIsVisible(visible: Boolean?) {
    isVisible = visible.isTrue()
}

@BindingAdapter("layout_constraintEnd_toEndOf")
fun View.setConstraintEndToEndOf(value: Int) {
    // The cast throws ClassCastException if the view's parent is not a ConstraintLayout; assigning
    // layoutParams back requests a new layout.
    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
        endToEnd = value
    }
}

@BindingAdapter("layout_constraintEnd_toStartOf")
fun View.setConstraintEndToStartOf(value: Int) {
    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
        endToStart = value
    }
}

@BindingAdapter("layout_constraintStart_toStartOf")
fun View.setConstraintStartToStartOf(value: Int) {
    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
        startToStart = value
    }
}

@BindingAdapter(
    value = [
        "accessibilityRoleDescription",
        "accessibilityClickActionLabel",
        "accessibilityCanOpenPopup",
    ], requireAll = false
)
fun setAccessibilityInfo(
    view: View,
    roleDescription: String? = null,
    clickActionLabel: String? = null,
    canOpenPopup: Boolean? = null
) {
    // A delegate is built only for a role description or click label; with only canOpenPopup
    // bound, null is passed, which removes any delegate set earlier.
    val delegate = if (roleDescription != null || clickActionLabel != null) {
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                roleDescription?.let {
                    info.roleDescription = it
                }
                clickActionLabel?.let {
                    // Adding ACTION_CLICK with a label gives the click action that label for
                    // accessibility services.
                    val action = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        clickActionLabel
                    )
                    info.addAction(action)
                }
                canOpenPopup?.let {
                    info.setCanOpenPopup(it)
                }
            }
        }
    } else null
    ViewCompat.setAccessibilityDelegate(view, delegate)
}

@BindingAdapter("isActivated")
fun View.setIsActivated(activated: Boolean?) {
    isActivated = activated.isTrue()
}
