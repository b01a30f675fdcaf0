/*
 * Splits a posted EmptyViewData message into separate LiveData values for its resource IDs and
 * flags, and sends one-shot retry events through a SingleEventLiveData. The mapped values emit
 * only after show or showNetworkError has posted a message.
 */
package viewmodel.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.autocomplete.SingleEventLiveData
import app.ui.emptystate.EmptyViewData
import com.weldaza.horizonfitnesscenter.R

/**
 * Exposes the parts of an [EmptyViewData] message as LiveData.
 */
class AlertViewModel : ViewModel() {

    private val messageArgs = MutableLiveData<EmptyViewData>()

    val titleResId = messageArgs.map { it.icon }

    val subtitleResId = messageArgs.map { it.header }

    val descriptionResId = messageArgs.map { it.subHeader }

    /**
     * R.string.empty_message marks an absent field, so hasDescription is false whenever subHeader
     * equals it; hasMessage applies the same check to actionLabel.
     */
    val hasDescription = messageArgs.map { it.subHeader != R.string.empty_message }


    val messageResId = messageArgs.map { it.actionLabel }

    val hasMessage = messageArgs.map { it.actionLabel != R.string.empty_message }

    val hasTitle = messageArgs.map { it.showRefreshButton }

    private val retryTrigger = SingleEventLiveData<Boolean>()
    val retryEvents = retryTrigger as LiveData<Boolean>

    private val dismissTrigger = SingleEventLiveData<Boolean>()
    private val dismissEvents = dismissTrigger as LiveData<Boolean>

    /**
     * Shows a network error message with an option for retrying.
     */
    fun showNetworkError() {
        show(
            EmptyViewData(
                header = R.string.generic_error_message_network_unavailable,
                showRefreshButton = true
            )
        )
    }

    fun retry() {
        // retry and reload both post true to the same trigger, so observers of retryEvents cannot
        // tell which one was called.
        retryTrigger.postValue(true)
    }

    fun reload() {
        retryTrigger.postValue(true)
    }

    fun show(args: EmptyViewData) {
        // postValue lets callers on any thread update the message; if several posts arrive before
        // the main thread runs, observers receive only the last one.
        messageArgs.postValue(args)
    }

}
