/*
 * Shows paged video collections as rows, each with a category title, a view-all action and a
 * nested horizontal list of that category's videos drawn by VideoListAdapter. getItemViewType
 * marks collections with no videos as empty, so onCreateViewHolder gives them a bare View and
 * onBindViewHolder skips them. Every row holder shares one RecycledViewPool, so nested lists can
 * reuse video item views across rows. The diff callback matches rows by category id and rebinds
 * when the collections differ by equality.
 */
package video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.VideoCategoryItemBinding
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.VideoCollectionEntity
import app.fenrarex.model.VideoEntity
import com.weldaza.fma.feature.common.view.setDebouncedClickAction

class CategoryPagingAdapter(
    val categoryClickListener: ((category: CategoryEntity) -> Unit)?,
    val videoClickListener: ((video: VideoEntity) -> Unit)?
) : PagedListAdapter<VideoCollectionEntity, CategoryPagingAdapter.BaseViewHolder>(DIFF_CALLBACK) {

    /**
     * Passed to each row's nested list so video item views recycled in one row can be reused by
     * another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Placeholder holders have a plain View with nothing to bind.
        if (holder is EmptyViewHolder) return
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        } else {
            // A null item is a paged placeholder not yet loaded; clearing the row keeps a recycled
            // holder from showing an earlier category.
            holder.bindEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            EMPTY_ITEM -> EmptyViewHolder(View(parent.context))
            else -> {
                CategoryViewHolder(
                    VideoCategoryItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Null items get the base adapter's default type 0, which falls to the else branch of
     * onCreateViewHolder and so gets a CategoryViewHolder that is then bound empty. For example, a
     * collection with 3 videos gives 2, with 0 videos gives 1, and a null item gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            null -> super.getItemViewType(position)
            else -> if (item.videos.isEmpty()) EMPTY_ITEM else VIDEO_GROUP_ITEM
        }
    }

    inner class CategoryViewHolder(private val binding: VideoCategoryItemBinding) :
        BaseViewHolder(binding.root) {

        private val videoAdapter: VideoListAdapter

        /**
         * The nested adapter is made once per holder and kept across binds; only its list is
         * replaced in bind and bindEmpty.
         */
        init {
            with(binding) {
                videoList.setRecycledViewPool(recycledViewPool)
                videoAdapter = VideoListAdapter(videoClickListener)
                videoList.adapter = videoAdapter
            }
        }

        override fun bind(item: VideoCollectionEntity) {
            with(binding) {
                videoAdapter.submitList(item.videos)
                nameText.text = item.category.categoryEntity.name
                // The click action is set again on each bind so it reports the category bound now,
                // not one from an earlier use of this recycled holder.
                viewAll.setDebouncedClickAction {
                    categoryClickListener?.invoke(item.category.categoryEntity)
                }
            }
        }

        override fun bindEmpty() {
            with(binding) {
                videoAdapter.submitList(emptyList())
                nameText.text = ""
                // Replaces the previous click action with a no-op so an empty row cannot open the
                // category it showed before.
                viewAll.setDebouncedClickAction { }
            }
        }
    }

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(item: VideoCollectionEntity) {}
        open fun bindEmpty() {}
    }

    inner class EmptyViewHolder(view: View) : BaseViewHolder(view)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoCollectionEntity>() {
            // Rows with the same category id count as the same row, so a changed video list
            // updates that row in place instead of removing and inserting it.
            override fun areItemsTheSame(
                oldItem: VideoCollectionEntity,
                newItem: VideoCollectionEntity
            ) = oldItem.category.categoryEntity.id == newItem.category.categoryEntity.id

            override fun areContentsTheSame(
                oldItem: VideoCollectionEntity,
                newItem: VideoCollectionEntity
            ) = oldItem == newItem
        }

        /**
         * Both values differ from the default type 0 that null items get.
         */
        private const val VIDEO_GROUP_ITEM = 2
        private const val EMPTY_ITEM = 1
    }
}
