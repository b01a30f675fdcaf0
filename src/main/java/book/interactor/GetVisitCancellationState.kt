/*
 * Resolves the cancellation state of one visit. It needs a parameter and the selected identity
 * user id, and throws if either is missing. It reads the model for the user, the selected location
 * subscriber and the visit from the visit repository. It converts that model with toCancelStatus,
 * and a null result becomes IllegalArgumentException.
 */
package book.interactor

import app.params.GetVisitCancellationPolicyParam
import app.remote.VisitRepository
import app.visit.CancellationState
import errors2.AppException
import renmelix.interactor.GetSelectedIdentityUserId
import feature.location.interactor.GetSelectedLocationSubscriberId
import app.model3.AsyncFunction
import belvara.toCancelStatus

class GetVisitCancellationState(
  private val visitsRepository: VisitRepository,
  private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
  private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId
) : AsyncFunction<GetVisitCancellationPolicyParam, CancellationState> {

  override suspend fun invoke(param: GetVisitCancellationPolicyParam?): CancellationState {
    if (param == null) throw IllegalArgumentException()

    // The user id is checked before any repository call, so a missing identity never reaches the
    // network.
    val identityUserId = getSelectedIdentityUserId.invoke()
      ?: throw AppException("Cannot get cancellation state because no identity user id was found")
    val selectedLocationSubscriberId = getSelectedLocationSubscriberId.getSubscriberId()

    val cancelModel = visitsRepository.getBelvaRaModel(
      identityUserId,
      selectedLocationSubscriberId,
      param.visitId
    )

    return cancelModel.toCancelStatus()
      ?: throw IllegalArgumentException()
  }
}
