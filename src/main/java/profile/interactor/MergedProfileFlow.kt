/*
 * Builds a profile view state from each editor state the source emits. The view state joins the
 * editor state with the countries, gender and referral options, required fields and liability
 * waiver held in the form data, the user, and the owner's state list. The flow is cold: each
 * collect subscribes to the source again through a new emitter, and every value is mapped and
 * passed downstream in order.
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
 * Mapped flow wrapper for the merged profile view state.
 * Observes the editor's flow and builds the consolidated form state.
 * @param source Source flow of editor states.
 */
class MergedProfileFlow(
    private val source: Flow<SubscriberClientProfileEditorState>,
    private val options: EditSubscriberClientProfileViewParam,
    private val profileFormData: GetEditSubscriberClientProfileView.ProfileFormData,
    private val owner: GetEditSubscriberClientProfileView,
    private val user: User2,
) : Flow<ProfileViewState> {
    /**
     * Mapping happens only while a collector is active. Every call starts its own pass over the
     * source.
     */
    override suspend fun collect(collector: FlowCollector<ProfileViewState>) = source.collect(
        MergedProfileEmitter(
            collector,
            options,
            profileFormData,
            owner,
            user,
        )
    )

    private class MergedProfileEmitter(
        private val collector: FlowCollector<ProfileViewState>,
        private val options: EditSubscriberClientProfileViewParam,
        private val profileFormData: GetEditSubscriberClientProfileView.ProfileFormData,
        private val owner: GetEditSubscriberClientProfileView,
        private val user: User2,
    ) : FlowCollector<SubscriberClientProfileEditorState> {
        // The same required fields are used both to fetch the state list and to build the form, so
        // the two stay consistent.
        override suspend fun emit(value: SubscriberClientProfileEditorState) {
            val viewState = value.buildFormState(
                params = options,
                countryList = profileFormData.countries,
                genderOptions = profileFormData.genderOptions,
                referralOptions = profileFormData.referralOptions,
                requiredFields = profileFormData.requiredFields,
                stateList = owner.getStates(
                    value.country.value as CountryEntity,
                    requiredFields = profileFormData.requiredFields,
                ),
                userIdentityInfo = this@MergedProfileEmitter.user,
                liabilityWaiverEntity = this@MergedProfileEmitter.profileFormData.liabilityWaiver,
            )
            // The downstream emit runs inside the source's collect, so an exception from the
            // collector ends the source collection as well.
            this@MergedProfileEmitter.collector.emit(viewState)
        }
    }
}
