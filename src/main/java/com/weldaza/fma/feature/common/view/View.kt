/*
 * Kotlin View extensions. Suspending helpers wait for layout or for a posted runnable by turning
 * listeners and callbacks into cancellable coroutines. Other helpers crossfade two views, enlarge
 * touch areas, show or hide the keyboard and wire clicks. awaitLayout combines isLayoutPending,
 * awaitPostedRunnable and awaitNextLayout, and every suspend helper removes its listener or
 * runnable when cancelled.
 */
package com.weldaza.fma.feature.common.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

suspend fun View.awaitLayout() {
    // Finish immediately if layout is already available
    if (!isLayoutPending()) {
        return
    }

    // Wait for a cycle of the event queue to allow enqueued events to happen first (e.g. if a click event was
    // processed just before this method, it may cause a layout request).
    awaitPostedRunnable()

    // Finish if layout is not pending, otherwise wait indefinitely for the next layout
    if (isLayoutPending()) {
        awaitNextLayout()
    }
}

/**
 * A timeoutMillis of zero or less waits without limit. A positive value makes withTimeout throw
 * TimeoutCancellationException if no layout change arrives in time.
 */
suspend fun View.awaitNextLayout(timeoutMillis: Long = 0) {
    if (timeoutMillis > 0) {
        withTimeout(timeoutMillis) {
            awaitNextLayoutChange()
        }
    } else {
        awaitNextLayoutChange()
    }
}

private suspend fun View.awaitNextLayoutChange() {
    return suspendCancellableCoroutine { cont ->
        val layoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself so the continuation is resumed only once. A second resume would
                // throw.
                v.removeOnLayoutChangeListener(this)
                cont.resume(Unit)
            }
        }
        // Cleanup is set up before the listener is added, so a cancelled wait leaves no listener
        // on the view.
        cont.invokeOnCancellation { removeOnLayoutChangeListener(layoutChangeListener) }
        addOnLayoutChangeListener(layoutChangeListener)
    }
}

/**
 * Pending when the view has never been laid out, has requested layout, or is inside a layout pass.
 */
private fun View.isLayoutPending() = !isLaidOut || isLayoutRequested || isInLayout

/**
 * Resumes once the view's message queue runs the runnable. Cancellation removes the runnable.
 */
suspend fun View.awaitPostedRunnable() {
    return suspendCancellableCoroutine { cont ->
        val runnable = Runnable { cont.resume(Unit) }
        cont.invokeOnCancellation { removeCallbacks(runnable) }
        post(runnable)
    }
}

/**
 * Returns an unstarted set that fades this view out and inTarget in together over the platform
 * long animation time. The caller must start it.
 */
fun View.crossfade(inTarget: View): AnimatorSet {
    val out = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    val `in` = ObjectAnimator.ofFloat(inTarget, View.ALPHA, 0f, 1f).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // Refers to the outgoing view. It is hidden at the end and its alpha is reset to
                // 1, so it shows fully if made visible again.
                visibility = View.GONE
                alpha = 1f
            }

            override fun onAnimationStart(animator: Animator) {
                // inTarget becomes visible only when the animation starts, at alpha 0.
                inTarget.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    return AnimatorSet().apply {
        playTogether(out, `in`)
        duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    }
}

fun View.extendTouchableAreaAtLeast(minimumHitArea: Int) {
    // Add a touch delegate to the parent view
    val parentView = (parent as View)
    parentView.post {
        // Example: minimumHitArea 48 and width 30 give 9 px added on both left and right. A
        // dimension already at or above the minimum gets nothing.
        val targetDistanceHorizontal = (minimumHitArea - width) / 2
        val targetDistanceVertical = (minimumHitArea - height) / 2

        // Currently, only provide a touch delegate if the view is smaller than minimumHitArea
        if (targetDistanceHorizontal > 0 || targetDistanceVertical > 0) {
            val hitRect = Rect()
            getHitRect(hitRect)

            if (targetDistanceHorizontal > 0) {
                hitRect.left -= targetDistanceHorizontal
                hitRect.right += targetDistanceHorizontal
            }
            if (targetDistanceVertical > 0) {
                hitRect.top -= targetDistanceVertical
                hitRect.bottom += targetDistanceVertical
            }
            // This replaces any delegate the parent already has, so one parent can extend only one
            // child this way.
            parentView.touchDelegate = TouchDelegate(hitRect, this)
        }
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService<InputMethodManager>()
    // Does nothing when the service is unavailable.
    imm?.hideSoftInputFromWindow((windowToken), 0)
}

fun View.showKeyboard() {
    val imm = context.getSystemService<InputMethodManager>()
    imm?.showSoftInput(this, 0)
}

fun View.setOnClickAction(action: View.() -> Unit) {
    // The lambda becomes the OnClickListener, with the clicked view as its receiver.
    setOnClickListener(action)
}

fun View.setDebouncedClickAction(action: View.() -> Unit) {
    // Goes through DebouncingOnClickListener, so the action shares its app-wide one-second lock.
    setOnClickListener(object : DebouncingOnClickListener() {
        override fun onDebouncedClick(v: View) {
            action(v)
        }
    })
}
