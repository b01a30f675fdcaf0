/*
 * Handles permission events only for the permissions it was given, consuming each event before
 * acting on it. A Requested WRITE_CALENDAR event chains a READ_CALENDAR request with a message
 * naming the app. A Requested event for any other watched permission loads the user's calendars
 * and passes them to ResultsListener. A Denied event is forwarded to the fragment.
 */
package com.weldaza.fma.feature.book

import android.Manifest
import androidx.lifecycle.Observer
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.gatekeeper.GateKeeper
import app.util.PairFactory
import app.permissions.Permission
import app.permissions.PermissionEvent

class PermissionObserver(
    private val permissions: Array<String>,
    private val fragment: ClassDetailFragment
) : Observer<PermissionEvent> {
    override fun onChanged(value: PermissionEvent) = handlePermissionState(value)

    fun handlePermissionState(event: PermissionEvent) {
        // Events for permissions outside the array are left unconsumed and ignored.
        if (permissions.contains(event.permission)) {
            // A null from consume() ends handling here, so only an event that yields a state is
            // acted on.
            when (val state = event.consume() ?: return) {
                is Permission.Requested -> {
                    if (state.permission == Manifest.permission.WRITE_CALENDAR) {
                        // Follow up with a request for read access to the calendar
                        GateKeeper.requestPermissions(
                            fragment,
                            PairFactory.create(
                                Manifest.permission.READ_CALENDAR,
                                fragment.getString(
                                    R.string.permissions_request_calendar,
                                    fragment.getString(R.string.app_name)
                                )
                            )
                        )
                    } else {
                        // Reached for any watched permission other than WRITE_CALENDAR; the loaded
                        // calendars go to ResultsListener, which selects or offers them.
                        fragment.viewModel.calendarStateHolder.loadUserCalendars(ResultsListener(fragment))
                    }
                }
                is Permission.Denied -> fragment.onPermissionDenied()
            }
        }
    }
}
