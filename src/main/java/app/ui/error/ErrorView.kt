/*
 * Extension functions that fill a message box with a header and subheader, style it as an error or
 * as information, and can turn the subheader into an underlined clickable link. Requests made with
 * string resources or with a throwable both end in showErrorText, which shows and styles the box
 * through setMessageVisibility before setting the texts.
 */
package app.ui.error

import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding2.MessageBinding
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import network.NetworkUnavailableException

/**
 * Both resources are read through the root view's context, and isError defaults to true, so
 * callers get error styling unless they pass false.
 */
fun MessageBinding.showErrorMessage(
    @StringRes errorTitle: Int,
    @StringRes errorMessage: Int,
    isError: Boolean = true,
    subHeaderAction: ((View) -> Unit)? = null
) {
    val errorTitleMessage = root.context.getString(errorTitle)
    val errorMessageMessage = root.context.getString(errorMessage)
    showErrorText(errorTitleMessage, errorMessageMessage, isError, subHeaderAction)
}

fun MessageBinding.showErrorText(
    errorTitle: String,
    errorMessage: String,
    isError: Boolean,
    subHeaderAction: ((View) -> Unit)?
) {
    setMessageVisibility(true, isError)
    messageHeader.text = errorTitle
    messageSubHeader.text = errorMessage

    // Both branches are needed because the same binding can be shown again: the else branch clears
    // a click listener and underline left by an earlier call that had an action. Setting or
    // masking the single underline bit keeps every other paint flag.
    if (subHeaderAction != null) {
        messageSubHeader.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setDebouncedClickAction(subHeaderAction)
        }
    } else {
        messageSubHeader.apply {
            setOnClickListener(null)
            paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }
}

fun MessageBinding.showThrowableError(throwable: Throwable) {
    // Only NetworkUnavailableException gets the network-specific texts; any other throwable falls
    // back to the generic ones, always with error styling.
    if (throwable is NetworkUnavailableException) {
        showErrorMessage(
            errorTitle = R.string.generic_error_message_network_unavailable_header,
            errorMessage = R.string.generic_error_message_network_unavailable_sub_header
        )
    } else {
        showErrorMessage(
            errorTitle = R.string.generic_error_message_header,
            errorMessage = R.string.generic_error_message_sub_header
        )
    }
}

/**
 * Hiding only sets GONE; background, icon and tint change only when showing, so a hidden box keeps
 * its last styling until it is shown again.
 */
fun MessageBinding.setMessageVisibility(show: Boolean, isError: Boolean = true) {
    messageContainer.visibility = if (show) View.VISIBLE else View.GONE
    if (show) {
        messageContainer.setBackgroundResource(if (isError) R.drawable.message_box_error else R.drawable.message_box_info)
        messageIcon.setImageResource(if (isError) R.drawable.ic_error else R.drawable.ic_info)
        // SRC_ATOP paints the chosen color over the icon's opaque pixels, so the icon keeps its
        // shape and takes a single tint.
        messageIcon.setColorFilter(
            ContextCompat.getColor(
                messageIcon.context,
                if (isError) R.color.aurora_error else R.color.blue
            ), PorterDuff.Mode.SRC_ATOP
        )
    }
}
