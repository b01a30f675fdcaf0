/*
 * Shows one footer row while a list is loading or has failed, and no row when idle. Callers push
 * states through setLoadState, which compares old and new footer visibility, sends the matching
 * insert, remove or change notice, then stores the new state. getItemCount and the view holder
 * read that stored state.
 */
package app.ui.loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LoadingStateItemBinding
import com.weldaza.fma.feature.common.view.setDebouncedClickAction

class LoadStateAdapter(
        private val retry: (() -> Unit)? = null
) : RecyclerView.Adapter<LoadStateAdapter.LoadStateViewHolder>() {
    /**
     * Starts Idle, so the adapter begins with zero items.
     */
    private var loadState: LoadState = LoadState.Idle
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadStateViewHolder {
        val binding = LoadingStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding)
    }

    fun setLoadState(loadingState: LoadState) {
        // Equal states are skipped, and because Error is a data class, two Errors with equal
        // throwables are also skipped.
        if(loadingState != loadState) {
            val wasShown = shouldShowFooter(loadState)
            val isShown = shouldShowFooter(loadingState)
            // For example, Loading to Idle removes position 0, and Loading to Error rebinds
            // position 0.
            if(wasShown && !isShown) notifyItemRemoved(0)
            else if(isShown && !wasShown) notifyItemInserted(0)
            else if(wasShown && isShown) notifyItemChanged(0)
            loadState = loadingState
        }
    }

    private fun shouldShowFooter(loadState: LoadState): Boolean = when(loadState) {
        is LoadState.Loading -> true
        is LoadState.Error -> true
        else -> false
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, position: Int) {
        holder.bind(loadState)
    }

    override fun getItemCount(): Int {
        return if(shouldShowFooter(loadState)) 1 else 0
    }

    inner class LoadStateViewHolder(private val binding: LoadingStateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(loadState: LoadState) {
            binding.errorMessage.visibility = if(loadState is LoadState.Error && retry != null) View.VISIBLE else View.GONE
            binding.loadingIcon.visibility = if(loadState !is LoadState.Loading) View.GONE else View.VISIBLE
            // The whole row invokes retry on click, even while loading.
            itemView.setDebouncedClickAction {
                retry?.invoke()
            }
        }

    }
}
