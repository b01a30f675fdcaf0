package renmelix.interactor

import app.model3.AsyncFunction

class HasRelatedUsers(
    private val getRelatedUserIdentityInfo: GetRelatedUserIdentityInfo
) : AsyncFunction<Unit, Boolean> {
    /**
     * Returns true when the related user identity info is neither null nor empty.
     */
    override suspend operator fun invoke(param: Unit?): Boolean {
        return !getRelatedUserIdentityInfo().isNullOrEmpty()
    }
}
