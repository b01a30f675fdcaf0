/*
 * Turns a posted new-videos entity into a list of per-video appointment view models and merges
 * their toast messages into one title stream. Each posted entity rebuilds the list and adds more
 * sources to the title stream, and the sources from earlier lists are not removed. Loading is
 * signalled separately through a one-shot trigger.
 */
package feature.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.autocomplete.SingleEventLiveData
import app.autocomplete.SingleEventLiveData2
import app.model3.DashboardItem

import mapping2.toMember

class ReviewListViewModel : ViewModel() {

    private val entityResult = MutableLiveData<DashboardItem.NewVideosEntity>()

    val entityLiveData: LiveData<DashboardItem.NewVideosEntity> = entityResult

    /**
     * This mapping runs only while the list is observed, after construction has finished, so
     * titleSource, declared further down, is already initialized when it is used here.
     */
    val listLiveData: LiveData<List<AppointmentViewModel>> = entityLiveData.map { entity ->
        entity.videos.map { video ->
            AppointmentViewModel().also { appointmentViewModel ->
                appointmentViewModel.setAppointment(video.toMember())

                // Forward each item's toast messages to the shared title stream.
                titleSource.addSource(appointmentViewModel.toastMessage) {
                    titleSource.postValue(it)
                }
            }
        }
    }

    /**
     * One-shot loading signal: triggerLoading posts true each time it is called, and this class
     * never posts false.
     */
    private val loadingTrigger = SingleEventLiveData2<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingTrigger

    private val titleSource = SingleEventLiveData<String>()
    val titleLiveData: LiveData<String> = titleSource

    fun postEntity(entity: DashboardItem.NewVideosEntity) {
        entityResult.postValue(entity)
    }

    fun triggerLoading() {
        loadingTrigger.postValue(true)
    }

}
