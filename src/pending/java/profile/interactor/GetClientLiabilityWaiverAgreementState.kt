package profile.interactor

import app.model.entity.Attendance
import app.model.entity.toAttendance
import app.model3.AsyncFunction
import app.remote.FetchSource
import profile.params.LiabilityWaiverStateParam
import dorletec.ProfileLookupResult

class GetClientLiabilityWaiverAgreementState(
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
) : AsyncFunction<LiabilityWaiverStateParam, Attendance> {
    override suspend operator fun invoke(param: LiabilityWaiverStateParam): Attendance {
        return when (val profile = getSelectedSubscriberClientProfile(FetchSource.NetworkOnlySource)) {
            is ProfileLookupResult.Available -> profile.profile.details.liabilityWaiverAgreed.toAttendance()
            ProfileLookupResult.Unknown -> Attendance.NO
            is ProfileLookupResult.Error -> throw profile.error
        }
    }
}
