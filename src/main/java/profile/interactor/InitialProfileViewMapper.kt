package profile.interactor

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model.entity.User2
import app.profile.merge.mergeProfiles

/**
 * Initial mapper for profile view state.
 * Seeds the first and last name from the user and merges the given profile into it.
 * @param user User account.
 */
class InitialProfileViewMapper(
    private val user: User2,
) : suspend (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override suspend fun invoke(profile: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
        return SubscriberClientProfileEditorState(
            firstName = ValidationState.OriginalState(user.firstName),
            lastName = ValidationState.OriginalState(user.lastName),
        ).mergeProfiles(profile)
    }
}
