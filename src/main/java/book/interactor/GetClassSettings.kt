/*
 * Derives the class settings from the selected gym info flow and the site settings flow. A fresh
 * ClassSettings is built each time either flow emits. Most flags come from the gym's settings,
 * while the check-in window and the substitute flag come from site settings.
 */
package book.interactor

import app.availability.AvailabilityState
import app.availability.ClassAvailability
import classsettings.ClassSettings
import classsettings.IntegrationType
import feature.location.interactor.GetSelectedGymInfo
import feature.location.interactor.GetSiteSettings
import app.model3.FmxState
import app.model3.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetClassSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getSiteSettings: GetSiteSettings
) : FlowUseCase<Unit, ClassSettings> {

    /**
     * The parameter is never read, so null is accepted.
     */
    override fun invoke(param: Unit?): Flow<ClassSettings> {
        return combine(getSelectedGymInfo(), getSiteSettings()) { gym, siteSettings ->
            val settings = gym.settings
            ClassSettings(
                addToCalendarEnabled = settings.enableAddToCalendar,
                classMobileSignUpEnabled = settings.enableClassBooking,
                enrollmentMobileSignUpEnabled = settings.enableEnrollmentBooking,
                showStaff = settings.showInstructorName,
                checkInWindowInMinutes = siteSettings.classSignInWindowMin,
                bookMultipleEnabled = settings.enableBookMultiple,
                integrationType = when (gym.fitmetrixInfo) {
                    // A disabled FmxState maps to None, and an enabled one maps to Fitmetrix
                    // whatever it contains. Adding an FmxState subtype needs a branch here.
                    FmxState.Disabled -> IntegrationType.None
                    is FmxState.Enabled -> IntegrationType.Fitmetrix
                },
                availability = ClassAvailability(
                    status = false,
                    state = AvailabilityState.Available,
                    isSubstitute = siteSettings.substituteInRed,
                    showClassRoom = settings.showClassRoomInformation,
                    showClassCapacity = settings.showClassCapacity,
                    classBookable = settings.enableClassBooking,
                    enrollmentBookable = settings.enableEnrollmentBooking
                )
            )
        }
    }

}
