package book.interactor

import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.model.entity.AuthState
import profile.interactor.GetSubscriberCreditCard
import profile.interactor.GetUserLoginStatus
import profile.params.CreditCardParams
import app.model3.AsyncFunction

internal class ClientHasCardOnFile(
    private val getSubscriberCreditCard: GetSubscriberCreditCard,
    private val userLoginStatus: GetUserLoginStatus,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
) : AsyncFunction<Unit, Boolean> {
    /**
     * Checks whether the logged-in client of the selected subscriber has a complete card on file.
     * @return true when the card has last four digits, holder name, expiry month and expiry year.
     */
    override suspend fun invoke(param: Unit?): Boolean {
        if (userLoginStatus() != AuthState.AUTHENTICATED) return false
        val clientId = getSelectedSubscriberClientId() ?: return false
        val card = getSubscriberCreditCard(CreditCardParams(clientId)) ?: return false
        return !card.lastFour.isNullOrBlank()
                && !card.cardHolder.isNullOrBlank()
                && !card.expMonth.isNullOrBlank()
                && !card.expYear.isNullOrBlank()
    }
}
