/*
 * Wraps item states with card colour and arrow state, and exposes only the filtered items;
 * first-rank items with no count state stay visible.
 */
package progress.model

import androidx.compose.ui.graphics.Color

class ProgressTrackingListViewState(
    list: List<ProgressTrackingItemViewState>,
    val cardBackground: Color = Color(0xFFEFF1F3),
    val navigationArrowViewState: NavigationArrowViewState = NavigationArrowViewState()
) {
    // First-rank items without any attended classes are hidden
    private val progressTrackingList = list.filter { !(it.rankOrder == 1 && it.classCountViewState?.fraction == 0f) }

    fun getSize() = progressTrackingList.size
    /**
     * Indexes the filtered list, not the input list.
     */
    fun getItem(index: Int) = progressTrackingList[index]
    fun hasMultipleItems() = getSize() > 1
}
