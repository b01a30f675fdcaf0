/*
 * Tells RecyclerView's DiffUtil when a home-screen row can be reused and when it must be rebound,
 * for rows backed by different ViewModel types. Rows are matched by their Kotlin class alone.
 * Their contents are then compared by reading each ViewModel's current LiveData value at diff
 * time, using a few chosen fields per type.
 */
package home.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.lifecycle.ViewModel
import app.model.SpotId
import feature.home.viewmodel.EntityViewModel
import feature.home.viewmodel.LastVisitViewModel
import feature.home.viewmodel.NextVisitViewModel
import feature.home.viewmodel.ReviewListViewModel
import feature.home.viewmodel.ScheduleViewModel

class HomeItemDiffCallback : DiffUtil.ItemCallback<ViewModel>() {
    /**
     * Two rows of the same class count as the same row even when their data differs, so changes
     * within that row are detected only by areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: ViewModel, newItem: ViewModel): Boolean {
        return oldItem::class == newItem::class
    }

    /**
     * DiffUtil calls this only after areItemsTheSame returned true, so each cast below relies on
     * both items having the same class.
     */
    override fun areContentsTheSame(oldItem: ViewModel, newItem: ViewModel): Boolean {
        return when {
            oldItem is EntityViewModel -> {
                newItem as EntityViewModel
                oldItem.let {
                    oldItem.entityData.value?.title == newItem.entityData.value?.title
                        && oldItem.entityData.value?.body == newItem.entityData.value?.body
                }
            }
            oldItem is NextVisitViewModel -> {
                newItem as NextVisitViewModel
                // A null visitState on both sides compares equal, so two empty rows count as
                // unchanged.
                oldItem.visitState.value?.visitId == newItem.visitState.value?.visitId
                    && oldItem.visitState.value?.spotReservationState == newItem.visitState.value?.spotReservationState
            }
            oldItem is LastVisitViewModel -> {
                newItem as LastVisitViewModel
                oldItem.visitEntity.value?.visitId == newItem.visitEntity.value?.visitId
                    && oldItem.visitEntity.value?.metricsDisplayTimeWithZone == newItem.visitEntity.value?.metricsDisplayTimeWithZone
            }
            oldItem is ScheduleViewModel -> {
                newItem as ScheduleViewModel
                oldItem.let {
                    val oldList = oldItem.upcomingClasses.value?.classes
                    val newList = newItem.upcomingClasses.value?.classes
                    // A null list on only one side gives differing sizes and returns false; when
                    // both lists are null, forEachIndexed is skipped and status stays true.
                    if (oldList?.size != newList?.size) {
                        return@let false
                    }

                    // A class counts as unchanged when its id, bookability status and spot id match
                    var status = true
                    // The loop does not stop at the first mismatch; it keeps scanning, and status
                    // only ever moves from true to false.
                    oldList?.forEachIndexed { index, oldHomeClass ->
                        val newHomeClass = newList?.get(index)
                        if (!(oldHomeClass.classInstanceId == newHomeClass?.classInstanceId &&
                                oldHomeClass.bookabilityStatus == newHomeClass?.bookabilityStatus &&
                                    oldHomeClass.spotReservation?.spotId?.let { oldSpotId ->
                                        newHomeClass?.spotReservation?.spotId?.let {
                                            oldSpotId == it
                                        }
                                    } ?: run {
                                    oldHomeClass.spotReservation?.spotId == null
                                        && newHomeClass?.spotReservation?.spotId == null
                                })
                        ) {
                            status = false
                        }
                    }
                    status
                }
            }
            oldItem is ReviewListViewModel -> {
                newItem as ReviewListViewModel
                oldItem.let {
                    val oldList = oldItem.entityLiveData.value?.videos
                    val newList = newItem.entityLiveData.value?.videos
                    if (oldList?.size != newList?.size) {
                        return@let false
                    }

                    var status = true
                    // Only video ids are compared, position by position, so other video fields can
                    // change without a rebind.
                    oldList?.forEachIndexed { index, oldVideo ->
                        if (oldVideo.videoId != newList?.get(index)?.videoId) {
                            status = false
                        }
                    }
                    status
                }
            }
            else -> true
        }
    }
}
