/*
 * Loads one category's details and a paged list of its videos and publishes them through LiveData.
 * fetchVideos passes the category id, a page size of 10, two load-state callbacks and
 * viewModelScope to the interactor. It then collects the returned flow in that scope, wrapping
 * each emission as a success and an upstream error as a single failure. reload only asks the
 * reload interactor to refresh the same category and posts nothing itself.
 */
package video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.ui.loadstate.LoadState
import app.videos.CategoryWithPagedVideosList
import app.video.interactor.GetCategoryInformationAndVideosPagedList
import app.video.interactor.ReloadVideosInCategory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import valmelio.VideoCategoryInformationAndVideosPagedListParam
import valmelio.VideoReloadParams

class VideoCategoryViewModel(
    private val categoryId: String,
    private val getCategoryAndVideos: GetCategoryInformationAndVideosPagedList,
    private val reloadVideosInCategory: ReloadVideosInCategory
) : ViewModel() {

    private val mutableVideos = MutableLiveData<ApiResult<CategoryWithPagedVideosList>>()
    val videos: LiveData<ApiResult<CategoryWithPagedVideosList>>
        get() = mutableVideos

    private val mutableCategoryState = MutableLiveData<LoadState>()
    val categoryState: MutableLiveData<LoadState>
        get() = mutableCategoryState

    private val mutableVideoState = MutableLiveData<LoadState>()
    val videoState: MutableLiveData<LoadState>
        get() = mutableVideoState


    /**
     * Each call starts another collection that lasts until the ViewModel is cleared.
     */
    fun fetchVideos() {
        getCategoryAndVideos.invoke(
            VideoCategoryInformationAndVideosPagedListParam(
                categoryId,
                10,
                {
                    // postValue may be called from any thread, and states posted in quick
                    // succession can collapse so that observers see only the last one.
                    mutableCategoryState.postValue(it)
                },
                {
                    mutableVideoState.postValue(it)
                },viewModelScope
            )
        ).catch {
            mutableVideos.postValue(ApiResult.failure(it))
        }.onEach {
            mutableVideos.postValue(ApiResult.success(it))
        }.launchIn(viewModelScope)
    }

    fun reload() {
        viewModelScope.launch {
            reloadVideosInCategory.invoke(VideoReloadParams(categoryId))
        }
    }
}
