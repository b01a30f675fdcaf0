/*
 * Shows VideoEntity items as thumbnail cards in a RecyclerView and forwards card clicks to an
 * optional listener. ListAdapter diffs submitted lists with DIFF_CALLBACK. onBindViewHolder then
 * either fills a holder from the item's card model or, when the item is null, resets it to a
 * placeholder. Holders are recycled, so clear resets the text, tint, image and click action that
 * an earlier bind left behind.
 */
package video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.VideoThumbnailBinding
import app.video.toCardItem
import app.fenrarex.model.VideoEntity
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import video.view.loadThumbnail

class VideoListAdapter(
    val videoClickListener: ((VideoEntity) -> Unit)?
) : ListAdapter<VideoEntity, VideoListAdapter.VideoViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoEntity>() {
            override fun areContentsTheSame(oldItem: VideoEntity, newItem: VideoEntity): Boolean {
                return oldItem == newItem
            }

            // Identity is the id, so an item whose fields changed is treated as an update in place
            // rather than a removal plus an insertion, and areContentsTheSame then uses equals to
            // decide whether it needs rebinding.
            override fun areItemsTheSame(oldItem: VideoEntity, newItem: VideoEntity): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding =
            VideoThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = getItem(position)
        video?.let {
            holder.bind(it)
        } ?: holder.clear()
    }

    /**
     * It is inner so that bind can reach the adapter's videoClickListener.
     */
    inner class VideoViewHolder(private val binding: VideoThumbnailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VideoEntity) {
            val context = itemView.context
            val cardItem = item.toCardItem(context)
            val difficulty = cardItem.difficultyView
            binding.videoDifficultyText.text = difficulty.difficultyName
            // compoundDrawablesRelative holds the start, top, end and bottom drawables, and any of
            // them may be null, hence the safe call.
            binding.videoDifficultyText.compoundDrawablesRelative.forEach {
                it?.setTint(difficulty.difficultyColor)
            }
            cardItem.loadThumbnail(binding.thumbnail)
            binding.videoTitle.text = cardItem.title
            binding.videoInstructorAndCategory.text = cardItem.categoryAndInstructor
            binding.videoDuration.text = cardItem.duration
            binding.videoDuration.contentDescription = cardItem.durationDescription
            // The handler captures this item, and a null listener makes the click do nothing.
            itemView.setDebouncedClickAction { videoClickListener?.invoke(item) }
        }

        fun clear() {
            binding.videoDifficultyText.compoundDrawablesRelative.forEach {
                it?.setTint(ContextCompat.getColor(itemView.context, R.color.transparent))
            }
            binding.thumbnail.setImageResource(R.drawable.video_thumbnail_placeholder)
            binding.videoDifficultyText.text = ""
            binding.videoTitle.text = ""
            binding.videoInstructorAndCategory.text = ""
            binding.videoDuration.text = ""
            // Replaces the previous item's handler so that a placeholder row cannot open a stale
            // video.
            itemView.setDebouncedClickAction(NoOpViewClick)
        }
    }

    private object NoOpViewClick : (View) -> Unit {
        override fun invoke(view: View) {
        }
    }
}
