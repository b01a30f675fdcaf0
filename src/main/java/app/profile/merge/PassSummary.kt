/*
 * Turns a pass entity into the two profile rows, one for an active pass and one for an inactive
 * pass, filling their text from string resources through the given Context. Unlimited passes get
 * labels without counts. Limited passes show remaining or used counts out of the total.
 */
package app.profile.merge

import android.content.Context
import app.formfields.ActivePassItem
import app.formfields.InactivePassView
import app.model3.PassEntity
import com.weldaza.horizonfitnesscenter.R
import text.DateFormatter

fun PassEntity.toPassSummary(context: Context): ActivePassItem {
    val fmt = DateFormatter.create(3)
    val value = if (isUnlimited) {
        context.getString(R.string.pos_unlimited_series)
    } else {
        val remaining = this.remaining.toString()
        val total = this.totalCount.toString()
        context.getString(R.string.profile_myaccount_item_remaining, remaining, total)
    }

    return ActivePassItem(
        name = name,
        expire = context.getString(
            R.string.profile_myaccount_item_expires,
            fmt.format(expireDate)
        ),
        value = value
    )
}

fun PassEntity.toPassUsage(context: Context): InactivePassView {
    val fmt = DateFormatter.create(3)
    val value = if (isUnlimited) {
        // An inactive unlimited pass has no count to report, so its reason is the formatted expiry
        // date.
        context.getString(R.string.passes_expired, fmt.format(expireDate))
    } else {
        // Used is derived, e.g. totalCount 10 and remaining 3 give "7".
        val used = (this.totalCount - this.remaining).toString()
        val total = this.totalCount.toString()
        context.getString(R.string.profile_myaccount_item_used, used, total)
    }

    return InactivePassView(name = name, reason = value)
}
