package profile.interactor

import app.formfields.ProfileViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import network.NetworkUnavailableException
import profile.model.SubscriberProfile
import profile.params.EditSubscriberClientProfileViewParam

class GetEditSubscriberClientProfileView(
    internal val getAllowCreateSubscriberClientProfileSetting: GetAllowCreateSubscriberClientProfileSetting,
    internal val getGymSettings: GetGymSettings,
    private val getSubscriberClientProfile: GetSubscriberClientProfile,
    private val getProfileViewForLoggedInUser: GetProfileViewForLoggedInUser,
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
) {

    // Switches to the view state flow of the latest subscriber profile, or to the empty state when there is none.
    class DorleTecFlatMapCollector(
        private val view: GetEditSubscriberClientProfileView,
        private val param: EditSubscriberClientProfileViewParam,
    ) : suspend (FlowCollector<ProfileViewState>, SubscriberProfile?) -> Unit {

        override suspend operator fun invoke(
            flowCollector: FlowCollector<ProfileViewState>,
            dorleTec: SubscriberProfile?,
        ) {
            val profileViewState = when (dorleTec) {
                null ->
                    flowOf(ProfileViewState.Empty)
                else -> {
                    val enableEditProfile =
                        view.getAllowCreateSubscriberClientProfileSetting()
                    val gymSettings = view.getGymSettings()
                    val hasPermission = gymSettings.enableEditProfile
                    view.getProfileViewForLoggedInUserFor(
                        param,
                        hasPermission,
                        dorleTec,
                        enableEditProfile
                    )
                }
            }
            flowCollector.emitAll(profileViewState)
        }
    }

    // Emits the loading state before the profile is available.
    class ProfileLoadingEmitter internal constructor() : suspend (FlowCollector<ProfileViewState>) -> Unit {

        override suspend operator fun invoke(
            flowCollector: FlowCollector<ProfileViewState>
        ) = flowCollector.emit(ProfileViewState.Loading)
    }

    // Maps a failure to an error state, with the no-network texts for network failures.
    class ProfileErrorMapper internal constructor(
        private val param: EditSubscriberClientProfileViewParam,
    ) : suspend (FlowCollector<ProfileViewState>, Throwable) -> Unit {

        override suspend operator fun invoke(
            flowCollector: FlowCollector<ProfileViewState>,
            error: Throwable
        ) {
            val errorState = when (error) {
                is NetworkUnavailableException ->
                    ProfileViewState.Error(error, param.noNetworkErrorHeader, param.noNetworkErrorSubHeader)
                else ->
                    ProfileViewState.Error(error, param.genericErrorMessage, "")
            }
            flowCollector.emit(errorState)
        }
    }
}
