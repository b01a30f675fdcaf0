package app.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding2.ViewUserItemBinding
import app.ui.loadstate.BindingViewHolder

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * Adapter for displaying a list of users.
 *
 * @property owner The lifecycle owner set on each item binding
 * @param itemClickListener The optional listener fired when a user is clicked.
 */
@StabilityInferred(parameters = 0)
class IdentityUserAdapter(
    private val owner: LifecycleOwner,
    private val itemClickListener: ((IdentityUserId) -> Unit)?
) : ListAdapter<UserIdentityState, BindingViewHolder<ViewUserItemBinding>>(AppointmentDetails2()) {

    override fun onBindViewHolder(holder: BindingViewHolder<ViewUserItemBinding>, position: Int) {
        holder.binding.setViewModel(getItem(position))

        holder.binding.root.setOnClickListener {
            // The position is read when the click happens rather than captured at bind time,
            // because items may have moved since; NO_POSITION means the holder was removed or its
            // position is pending, so the click is dropped.
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                dispatchItemClick(currentPosition, it)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewUserItemBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        // A non-empty payload list means a partial update: only the selection icon is refreshed,
        // and other payload values leave the view unchanged.
        if (payloads.isNotEmpty()) {
            // Handle change payload
            payloads.forEach {
                when(it) {
                    "selection_changed" -> {
                        holder.binding.icon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                    }
                }
            }
        } else {
            // With no payloads, the default implementation falls back to the full two-argument
            // bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewUserItemBinding> {
        val binding = ViewUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Binding expressions observing lifecycle-aware data only update while this owner is
        // active.
        binding.lifecycleOwner = owner
        return BindingViewHolder(binding)
    }

    /**
     * Dispatches the item click event for the user at the given [position] with the given [view].
     */
    private fun dispatchItemClick(position: Int, view: View) {
        itemClickListener?.invoke(getItem(position).userId)
    }
}
