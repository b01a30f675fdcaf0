/*
 * Reports the selected client's liability waiver agreement as an Attendance value, using a profile
 * that is always fetched from the network.
 */
package profile.interactor

import app.model.entity.Attendance
import app.model.entity.toAttendance
import app.model3.AsyncFunction
import app.remote.FetchSource
import profile.params.GetClientLiabilityWaiverAgreementStateParam
import dorletec.ProfileLookupResult

class GetClientLiabilityWaiverAgreementState(
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
) : AsyncFunction<GetClientLiabilityWaiverAgreementStateParam, Attendance> {
    override suspend operator fun invoke(param: GetClientLiabilityWaiverAgreementStateParam?): Attendance {
        return when (val profile = getSelectedSubscriberClientProfile(FetchSource.NetworkOnlySource)) {
            is ProfileLookupResult.Available -> profile.profile.subscriberClientProfile.liabilityRelease.toAttendance()
            // A profile that cannot be identified counts as not agreed, while lookup errors are
            // rethrown to the caller.
            ProfileLookupResult.Unknown -> Attendance.NO
            is ProfileLookupResult.Error -> throw profile.throwable
        }
    }
}
