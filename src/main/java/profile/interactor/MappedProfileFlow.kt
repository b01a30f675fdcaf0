/*
 * Turns a stream of profile editor states into a stream of profile view states, one view state for
 * each editor state. Collecting the outer flow starts a collection of the source and passes it a
 * private emitter. The emitter combines each editor state with the fixed form data, the user and
 * the states for the selected country. Nothing is cached, so every collection runs the source
 * again.
 */
package profile.interactor

import app.formfields.ProfileViewState
import app.formfields.SubscriberClientProfileEditorState
import app.model.entity.User2
import app.model3.CountryEntity
import app.profile.merge.buildFormState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import profile.params.EditSubscriberClientProfileViewParam

/**
 * Mapped flow wrapper for profile view state.
 * Observes the editor's flow and builds the consolidated form state.
 * @param source Source flow of editor states.
 */
class MappedProfileFlow(
    private val source: Flow<SubscriberClientProfileEditorState>,
    private val options: EditSubscriberClientProfileViewParam,
    private val profileFormData: GetEditSubscriberClientProfileView.ProfileFormData,
    private val owner: GetEditSubscriberClientProfileView,
    private val user: User2,
) : Flow<ProfileViewState> {
    /**
     * Each call builds a new emitter around the caller's collector, so separate collectors share
     * only the constructor arguments. Cancellation and exceptions from the source reach the caller
     * directly.
     */
    override suspend fun collect(collector: FlowCollector<ProfileViewState>) = source.collect(
        MappedProfileEmitter(
            collector,
            options,
            profileFormData,
            owner,
            user,
        )
    )

    private class MappedProfileEmitter(
        private val collector: FlowCollector<ProfileViewState>,
        private val options: EditSubscriberClientProfileViewParam,
        private val profileFormData: GetEditSubscriberClientProfileView.ProfileFormData,
        private val owner: GetEditSubscriberClientProfileView,
        private val user: User2,
    ) : FlowCollector<SubscriberClientProfileEditorState> {
        // Runs once per source value, in order. The next value is handled only after the
        // downstream emit returns.
        override suspend fun emit(value: SubscriberClientProfileEditorState) {
            // The state list is fetched again on every emission, so picking a new country changes
            // the state options in the next view state. The cast throws, ending the collection, if
            // the country value is null or not a CountryEntity.
            val viewState = value.buildFormState(
                params = options,
                countryList = profileFormData.countries,
                genderOptions = profileFormData.genderOptions,
                referralOptions = profileFormData.referralOptions,
                requiredFields = profileFormData.requiredFields,
                stateList = owner.getStates(
                    value.country.value as CountryEntity,
                    requiredFields = this@MappedProfileEmitter.profileFormData.requiredFields,
                ),
                userIdentityInfo = this@MappedProfileEmitter.user,
                liabilityWaiverEntity = this@MappedProfileEmitter.profileFormData.liabilityWaiver,
            )
            // This suspends until the downstream collector has taken the view state, which slows
            // the source down to match it.
            this@MappedProfileEmitter.collector.emit(viewState)
        }
    }
}
