package com.weldaza.fma.feature.common.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.weldaza.horizonfitnesscenter.R
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.binding2.ReplaceableTextBinding

/**
 * Initializes the binding's text view and "more" button with the "View More" behavior.
 *
 * @param lifecycleOwner           owner whose lifecycle scope runs the visibility checks while started.
 * @param maxLinesWhenCollapsed    limits the number of lines displayed when the view is collapsed.
 * By default, this is the default collapsed value from the integer resource named
 * view_more_default_max_lines.
 * @param animateChanges           applies a height-changing transition when the view's state changes.
 * @param afterButtonClick         runs after the "view more" button is tapped.
 * This is executed after the text has been expanded.
 * @param onTextClick              runs after the text view is tapped. By default, no action is performed.
 */
fun ReplaceableTextBinding.bindViewMore(
    lifecycleOwner: LifecycleOwner,
    maxLinesWhenCollapsed: Int = root.resources
        .getInteger(R.integer.view_more_default_max_lines),
    animateChanges: Boolean = true,
    afterButtonClick: (TextView, View) -> Unit = { _, _ -> },
    onTextClick: (TextView, View) -> Unit = { _, _ -> }
) {
    textView.withViewMoreButton(
        lifecycleOwner,
        moreButton,
        maxLinesWhenCollapsed,
        animateChanges,
        afterButtonClick,
        onTextClick
    )
}

fun ReplaceableTextView.withViewMoreButton(
    lifecycleOwner: LifecycleOwner,
    button: View,
    maxLinesWhenCollapsed: Int,
    animateChanges: Boolean,
    afterButtonClick: (TextView, View) -> Unit,
    onTextClick: (TextView, View) -> Unit
) {
    // Set up the text view.
    maxLines = maxLinesWhenCollapsed

    val lifecycleScope = lifecycleOwner.lifecycleScope

    // Show the button only if the current text is ellipsized.
    lifecycleScope.launchWhenStarted {
        button.visibility = if (withContext(Dispatchers.Default) {
                this@withViewMoreButton.isTextEllipsized()
            }) View.VISIBLE else View.GONE
    }

    // Forward taps on the text.
    setDebouncedClickAction {
        onTextClick(this@withViewMoreButton, button)
    }

    // Extend the button's touch area to the minimum touch size.
    val minHandleSize = resources.getDimension(R.dimen.min_touch_area).toInt()
    button.extendTouchableAreaAtLeast(minHandleSize)

    // Set click listener for button.
    button.setOnClickAction {
        postDelayed(
            { // Expand the text and hide the button, then notify.
                updateCollapseState(
                    button,
                    animateChanges,
                    Integer.MAX_VALUE,
                    false
                )

                afterButtonClick(this@withViewMoreButton, button)
            },
            100
        )
    }

    // Update button visibility when text changes.
    doBeforeTextReplaced { _, text ->
        lifecycleScope.launchWhenStarted {
            // Ensure that the text view is properly laid out.
            this@withViewMoreButton.awaitLayout()

            // Check whether the new text would be ellipsized when collapsed.
            PrecomputedTextCompat.create(
                text ?: "",
                TextViewCompat.getTextMetricsParams(this@withViewMoreButton)
            )
                .let { text ->
                    this@withViewMoreButton.createStaticLayoutForView(text, maxLinesWhenCollapsed)
                }.hasEllipsis().let { shouldDisplayViewMore ->
                    this@withViewMoreButton.updateCollapseState(
                        button,
                        animateChanges,
                        maxLinesWhenCollapsed,
                        shouldDisplayViewMore,
                        false
                    )
                }
        }
    }
}

// The transition is only run when applyChanges is set.
private fun ReplaceableTextView.updateCollapseState(
    button: View,
    animateChanges: Boolean,
    maxLinesWhenCollapsed: Int = maxLines,
    shouldDisplayViewMore: Boolean = button.isVisible,
    applyChanges: Boolean = animateChanges
) {
    if (applyChanges) {
        AutoTransition().apply {
            setInterpolator(FastOutLinearInInterpolator())
            setDuration(200)
            (this@updateCollapseState.parent as? ViewGroup)?.let { group ->
                TransitionManager.beginDelayedTransition(group, this)
            }
        }
    }

    button.isVisible = shouldDisplayViewMore
    if (maxLines != maxLinesWhenCollapsed) {
        maxLines = maxLinesWhenCollapsed
    }
}
