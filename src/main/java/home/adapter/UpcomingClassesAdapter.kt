/*
 * Displays a list of ClassDetailViewModel items. Each row gets an UpcomingClassBinding that shares
 * the adapter's lifecycleOwner, so its LiveData bindings update, and the item is set as that row's
 * view model. Diffing is delegated to ItemDiffCallback.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.binding2.UpcomingClassBinding
import app.ui.loadstate.BindingViewHolder
import app.ui.loadstate.ItemDiffCallback
import feature.home.viewmodel.ClassDetailViewModel

class UpcomingClassesAdapter(
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<ClassDetailViewModel, BindingViewHolder<UpcomingClassBinding>>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<UpcomingClassBinding> {
        val itemBinding: UpcomingClassBinding = UpcomingClassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(itemBinding.apply {
            // The label picks the adapter's field instead of the binding's own lifecycleOwner
            // property, which shadows it inside apply.
            this.lifecycleOwner = this@UpcomingClassesAdapter.lifecycleOwner
        })
    }

    override fun onBindViewHolder(holder: BindingViewHolder<UpcomingClassBinding>, position: Int) {
        holder.binding.setViewModel(getItem(position))
    }
}
