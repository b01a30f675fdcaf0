package classsettings

/** Studio settings that shape the class details screen (booking, calendar, staff, check-in window, integration). */
data class ClassSettings(
    val addToCalendarEnabled: Boolean = true,
    val classMobileSignUpEnabled: Boolean = true,
    val enrollmentMobileSignUpEnabled: Boolean = true,
    val showStaff: Boolean = true,
    val checkInWindowInMinutes: Int = 0,
    val bookMultipleEnabled: Boolean = false,
    val integrationType: IntegrationType = IntegrationType.None,
) {
    companion object {
        @JvmField
        val defaultSettings = ClassSettings()
    }
}
