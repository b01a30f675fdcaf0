/*
 * Shows a paged list of VideoEntity items in a RecyclerView. onCreateViewHolder inflates one row
 * binding, and onBindViewHolder looks up the entity at a position and hands it to the holder. The
 * holder converts the entity to a card item and fills the row's texts, tint, thumbnail and click
 * action. The diff callback lets paging updates tell a moved row from a changed one.
 */
package video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import app.binding2.VideoListItemBinding
import app.fenrarex.model.VideoEntity
import app.video.toCardItem
import video.view.loadThumbnail

class VideoCategoryAdapter :
    PagedListAdapter<VideoEntity, VideoCategoryAdapter.VideoCategoryViewHolder>
        (VideoCategoryDiffCallback()) {

    /**
     * Read when a row is clicked, not when it is bound, so setting it later still reaches rows
     * already shown; while it is null, clicks do nothing.
     */
    var onItemClickListener: ((entity: VideoEntity) -> Unit)? = null

    inner class VideoCategoryViewHolder(private val binding: VideoListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VideoEntity) {
            val videoListItem = item.toCardItem(itemView.context)
            with(videoListItem) {
                binding.difficulty.text = difficultyView.difficultyName
                // Every non-null relative compound drawable (start, top, end, bottom) gets the
                // difficulty color.
                binding.difficulty.compoundDrawablesRelative
                    .filterNotNull()
                    .forEach { d -> d.setTint(difficultyView.difficultyColor) }
                loadThumbnail(binding.previewImage)
                binding.title.text = title
                binding.instructor.text = categoryAndInstructor
                binding.duration.text = duration
                binding.duration.contentDescription = durationDescription
                // Set again on each bind, so a recycled view reports the item it currently shows.
                itemView.setDebouncedClickAction {
                    onItemClickListener?.invoke(item)
                }
            }
        }
    }

    class VideoCategoryDiffCallback : DiffUtil.ItemCallback<VideoEntity>() {
        override fun areItemsTheSame(oldItem: VideoEntity, newItem: VideoEntity): Boolean {
            // A matching id marks the same row, so DiffUtil can treat it as moved or updated
            // rather than removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: VideoEntity, newItem: VideoEntity): Boolean {
            // Depends on VideoEntity equality; an equal pair is not rebound.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: VideoListItemBinding =
            VideoListItemBinding.inflate(layoutInflater, parent, false)
        return VideoCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoCategoryViewHolder, position: Int) {
        // Null for positions whose data is not loaded yet; such rows are not bound and keep
        // whatever a recycled view showed before.
        val item: VideoEntity? = getItem(position)
        item?.let {
            holder.bind(item)
        }
    }
}
