/*
 * Static helpers that name the calendar and fine-location permissions and test whether the given
 * context currently holds them.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

@StabilityInferred(parameters = 0)
class PermissionChecks {
    companion object {
        /**
         * Checks only WRITE_CALENDAR; getCalendarPermissions returns it together with
         * READ_CALENDAR.
         */
        fun hasWriteCalendarPermission(context: Context) = ContextCompat.checkSelfPermission(
				context, getWriteCalendarPermission()) == PackageManager.PERMISSION_GRANTED

        fun hasFineLocationPermission(context: Context) = ContextCompat.checkSelfPermission(
				context, getFineLocationPermission()) == PackageManager.PERMISSION_GRANTED

        fun getWriteCalendarPermission() = Manifest.permission.WRITE_CALENDAR
        fun getFineLocationPermission() = Manifest.permission.ACCESS_FINE_LOCATION

        /**
         * Builds a new array on each call, so callers may change it without affecting later calls.
         */
        fun getCalendarPermissions(): Array<String> {
            return arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        }
    }
}
