/*
 * Decides tooltip visibility from the login status and a stored switch. Signed-out users never see
 * the tooltip, and signed-in users see it only while the switch is not enabled.
 */
package app.navigation.locations

import app.model.entity.AuthState
import app.toggle.Switchable
import profile.interactor.GetUserLoginStatus
import app.model3.Transformer2
import app.model3.Visibility

internal class TooltipVisibilityInteractor(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val tooltipStorage: Switchable
) : Transformer2<Unit, Visibility> {

    override fun invoke(param: Unit?): Visibility =
        when (getUserLoginStatus()) {
            AuthState.AUTHENTICATED -> if (tooltipStorage.isEnabled) Visibility.HIDE else Visibility.SHOW
            AuthState.UNAUTHENTICATED -> Visibility.HIDE
        }
}
