/*
 * Supplies the video categories screen with the newest-videos state, a paged list of video
 * collections, a load state and whether the location picker shows. Each change of selected
 * location restarts the new-videos query. Each resulting state goes into mutableNewVideos, and
 * categoriesPagedList switches on it to page collections. Nothing is collected until
 * observeNewVideos or reloadCategories starts the job.
 */
package video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.loadstate.LoadState
import feature.location.interactor.GetSelectedLocation
import feature.location.interactor.GetWapGlobalSettings
import app.navigation.locations.GetLocationMode
import app.model3.SiteSelection
import app.fenrarex.model.VideoCollectionEntity
import app.video.interactor.GetNewVideosCollection
import app.video.interactor.GetVideoCollectionPagedList
import app.video.interactor.ReloadVideoCollection
import valmelio.GetVideoCollectionPagedListParam
import app.videos.VideosState

@OptIn(ExperimentalCoroutinesApi::class)
class VideoCategoriesViewModel(
    private val reloadVideoCollection: ReloadVideoCollection,
    private val getNewVideosCollection: GetNewVideosCollection,
    private val getVideoCollectionPagedList: GetVideoCollectionPagedList,
    getWapGlobalSettings: GetWapGlobalSettings,
    getLocationMode: GetLocationMode,
    getSelectedLocation: GetSelectedLocation
) : ViewModel() {
    /**
     * distinctUntilChanged drops repeated identical locations, and flatMapLatest cancels the
     * previous new-videos query when a different location arrives. The onEach can use
     * mutableNewVideos, declared below, because it runs only once the flow is collected after
     * construction.
     */
    private val newVideosFlow =
        getSelectedLocation.invoke().distinctUntilChanged().flatMapLatest {
            getNewVideosCollection.invoke()
        }.onEach {
            mutableNewVideos.value = it
        }
    /**
     * Holds at most one running collection of newVideosFlow, so it can be cancelled before a new
     * one starts.
     */
    private var collectJob: Job? = null
    private val mutableNewVideos = MutableLiveData<VideosState>()

    private val mutableState = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> = mutableState

    val categoriesPagedList: LiveData<PagedList<VideoCollectionEntity>> =
        mutableNewVideos.switchMap { videosState ->
            (if (videosState is VideosState.Refreshing) {
                // Nothing is paged while the new videos are refreshing
                emptyFlow()
            } else {
                // Both fetch callbacks post to the same state, using postValue so they may be
                // called off the main thread.
                getVideoCollectionPagedList.invoke(GetVideoCollectionPagedListParam(viewModelScope,
                    fetchingZeroCallback = { mutableState.postValue(it) },
                    fetchingMoreCallback = { mutableState.postValue(it) })).catch {
                    // After catch posts the error, the flow ends, so this paged list emits nothing
                    // more until the next new-videos state.
                    mutableState.postValue(
                        LoadState.Error(
                            it
                        )
                    )
                }
            }).asLiveData(viewModelScope.coroutineContext)
        }

    /**
     * Shown only when the video tab has no site and the location mode is not single-location. For
     * example, NoSite with several locations gives true.
     */
    val locationPickerVisible = getWapGlobalSettings().combine(getLocationMode()) { globalSettings, locationMode ->
        globalSettings.videoTab == SiteSelection.NoSite && !locationMode.isSingleLocation
    }.asLiveData(viewModelScope.coroutineContext)

    private fun collectNewVideos() {
        // Cancelling first stops two collections from writing to mutableNewVideos at once.
        collectJob?.cancel()
        collectJob = newVideosFlow.launchIn(viewModelScope)
    }

    /**
     * Each call restarts the collection, so the location-driven query runs again from the start.
     */
    fun observeNewVideos(): LiveData<VideosState> {
        collectNewVideos()
        return mutableNewVideos
    }

    fun reloadCategories() {
        // Reloads the collection first, then restarts the new-videos collection, in that order.
        viewModelScope.launch {
            reloadVideoCollection.invoke()
            collectNewVideos()
        }
    }
}
