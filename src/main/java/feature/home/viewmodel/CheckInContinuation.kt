/*
 * Suspendable action that signs the visitor in through the given view model, passing the visit's
 * site id as text together with its visit id.
 */
package feature.home.viewmodel

import app.home.NextVisitState
import app.params.SiteVisitParams

class CheckInContinuation(
    private val viewModel: NextVisitViewModel,
    private val nextVisitState: NextVisitState
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.signInClient(
            SiteVisitParams(nextVisitState.siteId.toString(), nextVisitState.visitId)
        )
    }
}
