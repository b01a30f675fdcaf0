/*
 * Maps a posted ClassEntity's bookability state to whether booking is still actionable and to the
 * message resource shown for it.
 */
package feature.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model3.BookingState
import app.model3.ClassEntity
import com.weldaza.horizonfitnesscenter.R

class WaitlistStatusViewModel : ViewModel() {

    private val statusData = MutableLiveData<ClassEntity>()

    /**
     * False for Waitlisted or Booked, while every other state, NoAvailability included, counts as
     * actionable.
     */
    val actionable: LiveData<Boolean> = statusData.map {
        it.bookabilityState !is BookingState.Waitlisted && it.bookabilityState !is BookingState.Booked
    }

    val messageResId = MediatorLiveData<Int>().apply {
        // Starts at empty_message so observers get a value before the first setStatus post is
        // applied.
        value = R.string.empty_message
        addSource(statusData) {
            value = when (it.bookabilityState) {
                is BookingState.NoAvailability -> R.string.waitlisting_for_user
                is BookingState.Waitlisted -> R.string.waitlisted_for_user
                is BookingState.Booked -> R.string.booked_for_user
                else -> R.string.booking_for_user
            }
        }
    }

    fun setStatus(entity: ClassEntity) {
        statusData.postValue(entity)
    }
}
