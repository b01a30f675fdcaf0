package viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.InitializeApplicationData
import app.tracking.TrackingUris
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import owner.GetOwnerId
import state.LocationState
import timber.log.Timber

/**
 * Runs the app's start-up steps ([InitializeApplicationData]) for the splash screen and tells it what to show or
 * where to go next.
 */
class SplashViewModel(
    private val initializeApplicationData: InitializeApplicationData,
    private val getOwnerId: GetOwnerId,
) : ViewModel() {

    private val mutableState = MutableLiveData<LocationState>(LocationState.Idle)
    val state: LiveData<LocationState> get() = mutableState

    fun initialize(params: InitializeApplicationData.Params) {
        viewModelScope.launch {
            mutableState.value = initializeApplicationData(params).toSplashState()
        }
    }

    /** The owner (business) id New Relic tags this app's data with. */
    fun newRelicId(): Int = getOwnerId()

    /** The app link that opens the visit [eventId] for review (as the review notification does). */
    fun reviewUri(eventId: Int): Uri =
        KoinJavaComponent.get<TrackingUris>(TrackingUris::class.java).getVisitUri(eventId.toLong())

    /** Notes what the splash screen was started with (a push message, a check-in or a review reminder). */
    fun handleExtras(extras: Bundle) {
        Timber.tag("SplashViewModel").d("Started with extras %s", extras.keySet())
    }

    private fun splash.LocationState.toSplashState(): LocationState = when (this) {
        is splash.LocationState.Initialized -> LocationState.Ready(identityUserId, masterLocationId)
        splash.LocationState.NoSelectedLocation -> LocationState.LocationRequired
        splash.LocationState.Unavailable -> LocationState.SignInRequired
        splash.LocationState.UserDisabled -> LocationState.ApiUserDisabled
        splash.LocationState.NoLocations -> LocationState.UserDisabled
        splash.LocationState.VersionDeprecated -> LocationState.LocationPrompt
        splash.LocationState.VersionObsolete -> LocationState.StoreUpdate
        is splash.LocationState.Error -> LocationState.Error(exception)
    }
}
