/*
 * Builds a subscriber client profile by starting the connect user profile, business link and
 * repository profile lookups concurrently in one coroutineScope. A check-in id lookup starts once
 * the business link supplies its clientId. The four results are combined into a
 * SubscriberClientProfileEntity wrapped in Available. A null business link, repository profile or
 * connect user profile yields Unknown, and other exceptions become Error.
 */
package profile.interactor

import app.model.entity.SubscriberClientProfileEntity
import app.model3.AsyncFunction
import app.remote.FetchSource
import app.remote.DorleTecRepository
import renmelix.interactor.GetUserBusinessLink
import v4.BusinessLinkParams
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.logout.GetConnectUserProfileParam
import profile.params.CheckInIdParam
import profile.params.ClientProfileParams
import dorletec.ProfileLookupResult

class GetSubscriberClientProfile(
    private val repository: DorleTecRepository,
    private val getUserBusinessLink: GetUserBusinessLink,
    private val getConnectUserProfile: GetConnectUserProfile,
    private val getSubscriberClientCheckInId: CheckInIdResolver,
) : AsyncFunction<ClientProfileParams?, ProfileLookupResult> {

    override suspend fun invoke(param: ClientProfileParams?): ProfileLookupResult {
        // A null param throws IllegalArgumentException here, before the try block, so the caller
        // gets the exception rather than an Error result.
        val params = requireNotNull(param) { "Missing param" }
        val identityUserId = params.identityUserId
        val recordId = params.recordId
        // A forced refresh becomes NetworkOnlySource; otherwise null is passed and the repository
        // chooses the source.
        val fetchSource = if (params.isForceRefresh) {
            FetchSource.NetworkOnlySource
        } else null

        return try {
            coroutineScope {
                val connectUserProfileDeferred = async {
                    getConnectUserProfile.asSuspending(
                        GetConnectUserProfileParam(
                            identityUserId = identityUserId,
                            forceRefresh = params.isForceRefresh
                        )
                    )
                }

                val businessLinkDeferred = async {
                    getUserBusinessLink.invoke(
                        BusinessLinkParams(
                            identityUserId = identityUserId,
                            recordId = recordId,
                            isSelected = params.isForceRefresh
                        )
                    )
                }

                val subscriberAccountDeferred = async {
                    repository.getSubscriberClientProfile(
                        identityUserId = identityUserId,
                        siteId = recordId,
                        source = fetchSource
                    )
                }

                // Returning Unknown here exits the scope's block, but coroutineScope still waits
                // for the already started connect profile and repository lookups to finish before
                // it returns, because the early exit does not cancel them.
                val userBusinessLink =
                    businessLinkDeferred.await() ?: return@coroutineScope ProfileLookupResult.Unknown

                // Must start after the business link is awaited because it needs clientId, but it
                // then runs while the remaining lookups are awaited.
                val subscriberClientCheckInIdDeferred = async {
                    getSubscriberClientCheckInId.getCheckInId(param = CheckInIdParam(clientId = userBusinessLink.clientId))
                }

                val subscriberClientAccount = subscriberAccountDeferred.await()
                    ?: return@coroutineScope ProfileLookupResult.Unknown

                val connectUserProfile = connectUserProfileDeferred.await()
                    ?: return@coroutineScope ProfileLookupResult.Unknown
                // Unlike the three lookups above, this result is not checked for null before it
                // goes into the entity.
                val subscriberClientCheckInId = subscriberClientCheckInIdDeferred.await()

                val profileEntity = SubscriberClientProfileEntity(
                    businessLink = userBusinessLink,
                    subscriberClientProfile = subscriberClientAccount,
                    connectUserProfile = connectUserProfile,
                    subscriberClientCheckInId = subscriberClientCheckInId
                )

                ProfileLookupResult.Available(profileEntity)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the caller is not reported as an Error.
            // A failure in any async child cancels its siblings, is rethrown by coroutineScope and
            // ends up here as Error.
            if (e is CancellationException) throw e
            ProfileLookupResult.Error(e)
        }
    }
}
