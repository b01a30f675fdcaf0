/*
 * Shows lists of videos as titled rows using the category row layout, with each filled row's title
 * set to the new-videos string, its view-all control hidden, and a nested VideoListAdapter drawing
 * the videos. Each row holder creates its nested adapter once and shares one RecycledViewPool with
 * the other rows. The diff callback counts lists of equal size as the same row and rebinds when
 * the lists differ by equality.
 */
package video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.VideoCategoryItemBinding
import app.fenrarex.model.VideoEntity
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R

class VideoGroupAdapter(val videoClickListener: ((video: VideoEntity) -> Unit)?) :
    ListAdapter<List<VideoEntity>, VideoGroupAdapter.VideoGroupViewHolder>(DIFF_CALLBACK) {

    /**
     * Shared by every row's nested list so video item views can move between rows.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoGroupViewHolder =
        VideoGroupViewHolder(
            VideoCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: VideoGroupViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        } else {
            holder.bindEmpty()
        }

    }

    inner class VideoGroupViewHolder(private val binding: VideoCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val videoAdapter: VideoListAdapter

        /**
         * The nested adapter is built once here; bind and bindEmpty only replace its list.
         */
        init {
            with(binding) {
                videoList.setRecycledViewPool(recycledViewPool)
                videoAdapter = VideoListAdapter(videoClickListener)
                videoList.adapter = videoAdapter
            }
        }

        fun bind(item: List<VideoEntity>) {
            with(binding) {
                videoAdapter.submitList(item)
                // Hidden because these rows have no single category for a view-all action to open.
                viewAll.isGone = true
                nameText.text = itemView.context.getString(R.string.new_videos)
            }
        }

        fun bindEmpty() {
            with(binding) {
                videoAdapter.submitList(emptyList())
                // Clears any click action left on the view-all control so an empty row does
                // nothing when tapped.
                viewAll.setDebouncedClickAction { }
                nameText.text = ""
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<List<VideoEntity>>() {
            // Size stands in for identity: an old list of 3 videos and a new list of 3 different
            // videos are the same row with changed contents, so the row is rebound in place, while
            // lists of 3 and 4 are treated as a removal and an insertion.
            override fun areItemsTheSame(
                oldItem: List<VideoEntity>,
                newItem: List<VideoEntity>
            ) = oldItem.size == newItem.size

            override fun areContentsTheSame(
                oldItem: List<VideoEntity>,
                newItem: List<VideoEntity>
            ) = oldItem == newItem
        }
    }
}
