/*
 * Displays a list of AppointmentViewModel items. Each row is inflated into a VideoItemBinding that
 * shares the given lifecycleOwner, and it is bound by assigning the item as the binding's view
 * model. List changes are diffed with ItemDiffCallback.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.binding2.VideoItemBinding
import app.ui.loadstate.BindingViewHolder
import app.ui.loadstate.ItemDiffCallback
import feature.home.viewmodel.AppointmentViewModel

class NewVideosAdapter(
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<AppointmentViewModel, BindingViewHolder<VideoItemBinding>>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VideoItemBinding> {
        val itemBinding: VideoItemBinding = VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(itemBinding.apply {
            // The qualified this@NewVideosAdapter is needed because, inside apply, the bare
            // lifecycleOwner name refers to the binding's own property.
            this.lifecycleOwner = this@NewVideosAdapter.lifecycleOwner
        })
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VideoItemBinding>, position: Int) {
        holder.binding.apply {
            getItem(position).let {
                viewModel = it
            }
        }
    }
}
