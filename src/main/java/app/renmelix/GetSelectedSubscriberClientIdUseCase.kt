/*
 * Resolves the client ID of the currently selected user business link and ignores its input.
 */
package app.renmelix

import com.weldaza.fma.core.domain.SubscriberClientId
import renmelix.interactor.GetSelectedUserBusinessLink
import app.model3.AsyncFunction

/**
 * [Use Case] Gets the selected subscriber client ID.
 */
class GetSelectedSubscriberClientIdUseCase(
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
) : AsyncFunction<Unit, SubscriberClientId?> {
    override suspend fun invoke(input: Unit?): SubscriberClientId? {
        val userBusinessLink = getSelectedUserBusinessLink()
        // Null when nothing is selected or the selected link carries no business link.
        return userBusinessLink?.businessLink?.clientId
    }
}
