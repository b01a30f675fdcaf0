/*
 * Returns the selected user's first name and ignores its parameter.
 */
package profile.interactor

import app.model3.Transformer2

class GetSelectedUserFirstName(
    private val getSelectedUserIdentityInfo: UserIdentityInfoFlow,
) : Transformer2<Unit, String> {

    override fun invoke(param: Unit?): String {
        // Null identity info or a null first name gives an empty string.
        return getSelectedUserIdentityInfo()?.firstName ?: ""
    }
}
