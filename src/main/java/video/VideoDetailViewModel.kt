/*
 * Fetches one video's details and exposes the result along with a loading flag. fetchVideoData
 * collects the interactor's flow in viewModelScope. onStart sets loading before upstream work
 * begins, and each emission or an upstream error clears it before the success or failure is
 * posted.
 */
package video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.video.domain.GetVideoDetails
import app.fenrarex.model.VideoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class VideoDetailViewModel(
    private val getVideoDetails: GetVideoDetails
) : ViewModel() {

    private val mutableVideo = MutableLiveData<ApiResult<VideoEntity>>()
    val video: LiveData<ApiResult<VideoEntity>>
        get() = mutableVideo

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading


    /**
     * Repeated calls start extra collections, and all of them post to the same two LiveData until
     * the ViewModel is cleared.
     */
    fun fetchVideoData(videoId: String) {
        getVideoDetails.invoke(videoId).onStart {
            mutableLoading.postValue(true)
        }.catch {
            mutableLoading.postValue(false)
            mutableVideo.postValue(ApiResult.Failure(it))
        }.onEach {
            mutableLoading.postValue(false)
            mutableVideo.postValue(ApiResult.success(it))
        }.launchIn(viewModelScope)
    }
}
