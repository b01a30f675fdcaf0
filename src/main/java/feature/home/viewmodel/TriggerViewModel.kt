/*
 * Exposes a one-shot Boolean trigger as read-only LiveData; fire posts true, and nothing here
 * posts false.
 */
package feature.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.autocomplete.SingleEventLiveData2

class TriggerViewModel : ViewModel() {

    private val trigger = SingleEventLiveData2<Boolean>()

    val triggerLiveData: LiveData<Boolean> = trigger

    fun fire() {
        trigger.postValue(true)
    }

}
