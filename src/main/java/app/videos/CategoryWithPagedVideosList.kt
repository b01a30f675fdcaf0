/*
 * Pairs one category entity with a paged list of video entities, as a single data-class value.
 */
package app.videos

import androidx.paging.PagedList
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.VideoEntity

data class CategoryWithPagedVideosList(val category: CategoryEntity, val videosPagedList: PagedList<VideoEntity>)
