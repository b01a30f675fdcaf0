/*
 * Maps the no-pass state to an empty-state item with localized title and message, offering a buy
 * action only when buying is enabled, otherwise just a dismiss.
 */
package app.profile.merge

import android.content.Context
import app.formfields.EmptyActionItem
import app.formfields.PassState
import app.formfields.ProfileAction
import com.weldaza.horizonfitnesscenter.R

fun PassState.PassNotAvailable.toUnavailableState(buyEnabled: Boolean, context: Context) =
    EmptyActionItem(
        title = context.getString(R.string.passes_unavailable_title),
        message = context.getString(R.string.passes_unavailable_message),
        action = if (buyEnabled) {
            ProfileAction.LabelAction(label = context.getString(R.string.buy))
        } else {
            ProfileAction.Dismiss
        }
    )
