package app.binding

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

@BindingAdapter("isVisible")
fun View.setIsVisible(visible: Boolean?) {
    isVisible = visible == true
}

@BindingAdapter("visible")
fun View.setVisible(visible: Boolean?) {
    isVisible = visible == true
}

@BindingAdapter("hidden")
fun View.setHidden(hidden: Boolean?) {
    isInvisible = hidden == true
}

@BindingAdapter("isActivated")
fun View.setIsActivated(activated: Boolean?) {
    isActivated = activated == true
}

/** Sets the role description and click action label read out by accessibility services. */
@BindingAdapter(value = ["roleDescription", "actionLabel", "clickable"], requireAll = false)
fun View.setAccessibilityInfo(roleDescription: String?, actionLabel: String?, clickable: Boolean?) {
    if (clickable != null) isClickable = clickable
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.roleDescription = roleDescription
            if (actionLabel != null) {
                info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionLabel))
            }
        }
    })
}
