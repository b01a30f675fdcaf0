/*
 * Converts profile dialog states into display items: a purchase becomes a name, short-style date
 * and formatted price, while action-text and empty-card states become empty action items whose
 * text comes from string resources through the given context.
 */
package app.profile.merge

import android.content.Context
import app.formfields.EmptyActionItem
import app.formfields.ProfileAction
import app.formfields.ProfileInfo
import app.profile.formatCurrency
import com.weldaza.fma.feature.profile.presentation.ProfileDialogState
import com.weldaza.horizonfitnesscenter.R

fun ProfileDialogState.PurchaseState.toInfoItem(): ProfileInfo {
    // 3 is the short date style
    val date = org.apache.commons.lang3.time.FastDateFormat.getDateInstance(3).format(date)
    // The initializer reads the price property, because the local name is not yet in scope on its
    // own right-hand side.
    val price = price.formatCurrency()
    return ProfileInfo(name, date, price)
}

fun ProfileDialogState.ActionTextState.toActionItem(context: Context): EmptyActionItem {
    val actionText = context.getString(actionText)
    val action = ProfileAction.LabelAction(actionText)

    // Title and body stay empty, so only the label action carries text.
    return EmptyActionItem("", "", action)
}

fun ProfileDialogState.EmptyState.toEmptyCardsState(context: Context): EmptyActionItem {
    val title = context.getString(R.string.profile_wallet_empty_cards_title)
    val body = context.getString(R.string.profile_wallet_empty_cards_message)
    val actionText = context.getString(R.string.add_a_card_button_text)
    val action = ProfileAction.LabelAction(actionText)

    return EmptyActionItem(title, body, action)
}
