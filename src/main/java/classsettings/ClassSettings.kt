package classsettings

import app.availability.AvailabilityState
import app.availability.ClassAvailability

/** Studio settings that shape the class details screen (booking, calendar, staff, check-in window, integration). */
data class ClassSettings(
    val addToCalendarEnabled: Boolean = true,
    val classMobileSignUpEnabled: Boolean = true,
    val enrollmentMobileSignUpEnabled: Boolean = true,
    val showStaff: Boolean = true,
    val checkInWindowInMinutes: Int = 0,
    val bookMultipleEnabled: Boolean = false,
    val integrationType: IntegrationType = IntegrationType.None,
    /** What the class header shows (room, capacity) and whether classes can be booked. */
    val availability: ClassAvailability = ClassAvailability(
        false, AvailabilityState.Available, false, true, true, classMobileSignUpEnabled, enrollmentMobileSignUpEnabled
    ),
) {
    companion object {
        @JvmField
        val defaultSettings = ClassSettings()
    }
}
