package book.interactor

import feature.location.interactor.GetSelectedGymInfo
import feature.location.interactor.GetSiteSettings
import app.model3.ClassAvailability
import app.model3.FmxAvailability
import app.model3.FmxState
import app.model3.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetClassSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getSiteSettings: GetSiteSettings
) : FlowUseCase<Unit, ClassAvailability> {

    override fun invoke(param: Unit): Flow<ClassAvailability> {
        return combine(getSelectedGymInfo(), getSiteSettings()) { gym, siteSettings ->
            ClassAvailability(
                clientDocumentsEnabled = siteSettings.clientDocumentsEnabled,
                hasFmxConfig = gym.fitmetrixInfo.hasFmxConfig,
                canModifyReservations = gym.fitmetrixInfo.canModifyReservations,
                signInWindowMin = siteSettings.classSignInWindowMin,
                canEnrollInPackage = gym.fitmetrixInfo.canEnrollInPackage,
                paymentLinksEnabled = gym.fitmetrixInfo.paymentLinksEnabled,
                allowWaitlistEntry = gym.fitmetrixInfo.allowWaitlistEntry,
                reservationsEnabled = gym.fitmetrixInfo.reservationsEnabled,
                allowPaymentForClass = gym.fitmetrixInfo.allowPaymentForClass,
                showInPersonOnly = gym.fitmetrixInfo.showInPersonOnly,
                showOnlineOnly = gym.fitmetrixInfo.showOnlineOnly,
                fmxState = when (val fmxState = gym.siteId) {
                    FmxState.Disabled -> FmxAvailability.Disabled
                    is FmxState.Enabled -> FmxAvailability.Enabled(
                        buttonLabel = fmxState.buttonLabel,
                        fmReturnTemplate = fmxState.urlTemplate
                    )
                }
            )
        }
    }

}
