/*
 * Builds a paged visit query for the selected identity user, or returns null when no user is
 * selected. The direction decides the time bound and sort order. PREVIOUS bounds visits before now
 * and may limit them to signed-in visits, per global settings. UPCOMING bounds visits after now
 * and sorts ascending. Null input or any other direction sets neither bound.
 */
package profile.interactor

import app.logout.GetVisitsParam
import app.model.entity.BookingTimeframe
import app.model2.ClassVisitsQuery
import app.model2.ClassVisitsStatus
import app.model3.AsyncFunction
import owner.GetOwnerId
import feature.location.interactor.GetWapGlobalSettings
import renmelix.interactor.GetSelectedIdentityUserId
import java.time.ZoneOffset
import java.time.ZonedDateTime

class VisitsRequestBuilder(
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getOwnerId: GetOwnerId,
    private val getWapGlobalSettings: GetWapGlobalSettings
) : AsyncFunction<GetVisitsParam?, ClassVisitsQuery?> {
    override suspend fun invoke(input: GetVisitsParam?): ClassVisitsQuery? {
        // Returning here means no settings or owner lookup runs without a user.
        val identityUserId = getSelectedIdentityUserId()?.value ?: return null
        val isSignedInVisitsOnly =
            if (input?.direction == BookingTimeframe.PREVIOUS)
                // Settings load only for PREVIOUS, so other directions never pay for it.
                getWapGlobalSettings.loadGlobalSettings().showSignedInVisitsOnly else false
        val ownerId = getOwnerId().toInt()
        // Null input gives page 1 with page size 7.
        val page = input?.page ?: 1
        val pageSize = input?.pageSize ?: 7
        // At most one bound is set, so the query is open-ended on the other side.
        val endDateInUtc = if (input?.direction == BookingTimeframe.PREVIOUS) {
            ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
        } else {
            null
        }
        val startDateInUtc = if (input?.direction == BookingTimeframe.UPCOMING) {
            ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
        } else {
            null
        }
        val isAscending = input?.direction == BookingTimeframe.UPCOMING

        // classVisitsStatus is IS_SIGNED_IN only for PREVIOUS with the setting on, otherwise NONE.
        return ClassVisitsQuery(
            userId = identityUserId,
            includeWaitlist = input?.includeWaitlist,
            includeEnrollments = input?.includeEnrollments,
            includeAppointments = input?.includeAppointments,
            includeClasses = input?.includeClasses,
            ownerId = ownerId,
            beforeDateInUtc = endDateInUtc,
            afterDateInUtc = startDateInUtc,
            page = page,
            pageSize = pageSize,
            ascending = isAscending,
            classVisitsStatus = if (isSignedInVisitsOnly) {
                ClassVisitsStatus.IS_SIGNED_IN
            } else {
                ClassVisitsStatus.NONE
            }
        )
    }
}
