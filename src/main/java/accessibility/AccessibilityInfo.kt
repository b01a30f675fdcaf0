/*
 * Attaches an accessibility delegate that gives the view's screen-reader node a role description,
 * a labelled click action and an open-popup hint. With neither text given, no delegate is
 * installed.
 */
package accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Gives the view a role description and a click action label for screen readers; without arguments it clears them. */
fun View.setAccessibilityInfo(
    roleDescription: String? = null,
    clickActionLabel: String? = null,
    hasShowInteractiveElementsHint: Boolean = false,
) {
    // Only a role description or a click label creates a delegate. The popup hint alone leaves the
    // view with none, because the hint is set only inside the delegate.
    val delegate = if (roleDescription != null || clickActionLabel != null) {
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                roleDescription?.let { info.roleDescription = it }
                clickActionLabel?.let {
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, it))
                }
                if (hasShowInteractiveElementsHint) info.setCanOpenPopup(true)
            }
        }
    } else null
    // Passing null removes any delegate set earlier, so a call without arguments resets the view.
    ViewCompat.setAccessibilityDelegate(this, delegate)
}
