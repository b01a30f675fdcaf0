package app.filters

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the users of the user picker list: the same user is the same item; when only the selection changed,
 * the item is rebound with the "selection_changed" payload.
 */
class AppointmentDetails2 : DiffUtil.ItemCallback<UserIdentityState>() {

    override fun areItemsTheSame(oldItem: UserIdentityState, newItem: UserIdentityState): Boolean =
        oldItem.userId == newItem.userId

    override fun areContentsTheSame(oldItem: UserIdentityState, newItem: UserIdentityState): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: UserIdentityState, newItem: UserIdentityState): Any? =
        if (oldItem.copy(isSelected = newItem.isSelected) == newItem) "selection_changed" else null
}
