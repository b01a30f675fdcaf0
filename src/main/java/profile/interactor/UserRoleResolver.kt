/*
 * Derives the current profile relation from whether a related user is selected.
 */
package profile.interactor

import app.model.entity.ProfileRelation
import app.model3.Transformer2
import renmelix.interactor.GetRelatedUserIdentityInfoFlow

/**
 * Retrieves the role of the currently selected user.
 */
class UserRoleResolver(
    private val getSelectedRelatedUserIdentityInfo: GetRelatedUserIdentityInfoFlow
) : Transformer2<Unit, ProfileRelation> {

    override operator fun invoke(params: Unit?): ProfileRelation {
        val selectedRelatedUser = getSelectedRelatedUserIdentityInfo()
        // A related user counts only with a non-null id; no user, or one without an id, yields
        // CUSTODIAN.
        return if (selectedRelatedUser != null && selectedRelatedUser.id != null) {
            ProfileRelation.DEPENDENT
        } else {
            ProfileRelation.CUSTODIAN
        }
    }

}
