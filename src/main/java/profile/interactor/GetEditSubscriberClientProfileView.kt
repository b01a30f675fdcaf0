/*
 * Builds the stream of states for the subscriber client profile edit screen from the stream of the
 * selected user identity. Each new identity restarts the work. A null identity gives Empty.
 * Otherwise the gym settings and the create-profile setting are read, form data is loaded in
 * parallel, and the profile lookup picks a merged editor view, a name-only account view, a
 * new-profile editor or a call-to-create prompt. Loading is emitted first, and any failure
 * upstream, including a lookup error, ends the stream with a single Error state.
 */
package profile.interactor

import app.formfields.PhoneNumberState
import app.formfields.ProfileViewState
import app.formfields.SubscriberClientProfileEditorState
import app.logout.GetUserRegionParam
import app.mapper.findByName
import app.mapper.toClientProfile
import app.model.entity.User2
import app.model3.CountryEntity
import app.model3.FlowUseCase
import app.model3.GenderOptionEntity
import app.model3.LiabilityWaiverEntity
import app.model3.ReferralType
import app.model3.StateEntity
import app.model3.SubscriberClientProfile
import app.model3.DorleTecRequiredFieldsEntity
import app.profile.merge.mergeProfiles
import app.profile.merge.toNameItem
import auth.login.GetRegionsForSelection
import auth.login.GetWorldRegions
import auth4.ProvincesParam
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import profile.params.EditSubscriberClientProfileViewParam
import dorletec.AllowCreateSubscriberClientProfileResult
import dorletec.ProfileLookupResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import network.NetworkUnavailableException

/**
 * Dependencies marked internal are read from outside the class body by helpers that are handed
 * this instance, such as DorleTecFlatMapCollector reading the gym and create-profile settings.
 */
class GetEditSubscriberClientProfileView(
    internal val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
    internal val getRequiredFields: GetRequiredDorleTecFields,
    internal val getCountries: GetWorldRegions,
    private val getProvinces: GetRegionsForSelection,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    internal val getLiabilityWaiver: GetLiabilityWaiver,
    internal val getGymSettings: GetGymSettings,
    private val getUserRegion: GetUserRegion,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes,
    private val getPendingSubscriberClientProfileUpdate: GetPendingProfileUpdate,
    internal val getAllowCreateSubscriberClientProfileSetting: GetAllowCreateSubscriberClientProfileSetting,
) : FlowUseCase<EditSubscriberClientProfileViewParam, ProfileViewState> {

    /**
     * A null param throws at call time, before any flow exists, so it never reaches
     * ProfileErrorMapper. The operator order matters: catch handles only failures upstream of it,
     * and onStart sits after catch, so Loading is emitted once before the identity flow is
     * collected.
     */
    override fun invoke(param: EditSubscriberClientProfileViewParam?): Flow<ProfileViewState> {
        return param?.let {
            // transformLatest cancels the profile work for an earlier identity as soon as a newer
            // identity arrives, so states from a stale user are never emitted after the switch.
            getSelectedUserIdentityInfo.asFlow()
                .transformLatest(DorleTecFlatMapCollector(this, it))
                .catch(ProfileErrorMapper(it))
                .onStart(ProfileLoadingEmitter())
        } ?: throw IllegalStateException("GetProfileEditViewParam is required")
    }

    /**
     * The merge argument receives the gym's edit-profile permission. When the lookup is Available,
     * true gives the full editor with pending updates merged in, and false gives only the account
     * name item.
     */
    internal suspend fun getProfileViewForLoggedInUser(
        param: EditSubscriberClientProfileViewParam,
        merge: Boolean,
        identity: User2,
        allowCreate: AllowCreateSubscriberClientProfileResult,
    ): Flow<ProfileViewState> = flow {
        // Form data is loaded before the lookup on every path, so a failure in any of its fetches
        // surfaces through the catch in invoke as an Error state.
        val formData = fetchProfileFormData(param)
        when (val profileLookupResult = getSelectedSubscriberClientProfile()) {
            is ProfileLookupResult.Available -> {
                if (merge) {
                    emitAll(
                        getMergedProfileView(
                            client = profileLookupResult,
                            param = param,
                            formData = formData,
                            identity = identity
                        )
                    )
                } else {
                    emit(
                        ProfileViewState.AccountLoaded(
                            identityView = identity.toNameItem(
                                emptyFullName = param.emptyFullName,
                                emptyFullNameColor = param.emptyFullNameColor,
                                fullNameColor = param.fullNameColor
                            )
                        )
                    )
                }
            }

            is ProfileLookupResult.Error -> {
                // Rethrowing sends the lookup failure to ProfileErrorMapper, so a
                // NetworkUnavailableException here shows the no-network texts.
                throw profileLookupResult.throwable
            }

            is ProfileLookupResult.Unknown -> {
                // For an Unknown lookup the create-profile setting decides: if creation is
                // allowed, an editor is built from the identity and any pending update; otherwise
                // a prompt to contact the gym is shown.
                if (allowCreate.allowCreateSubscriberClientProfile) {
                    emitAll(
                        buildProfileView(
                            param = param,
                            formData = formData,
                            identity = identity
                        )
                    )
                } else {
                    // The gym phone is only offered when both of its forms are known.
                    val rawPhoneNumber = allowCreate.rawPhoneNumber
                    val displayPhoneNumber = allowCreate.displayPhoneNumber
                    val phoneNumber = if (rawPhoneNumber != null && displayPhoneNumber != null) {
                        PhoneNumberState.PhoneNumberAvailable(rawPhoneNumber, displayPhoneNumber)
                    } else {
                        // For example, a raw number with a null display number still gives
                        // PhoneNumberNone.
                        PhoneNumberState.PhoneNumberNone
                    }
                    emit(ProfileViewState.CallToCreateSubscriberClientProfile(phoneNumber))
                }
            }
        }
    }

    /**
     * Each pending-update emission maps the client profile again, calling getUserRegion each time,
     * and then merges the pending changes over it. mapLatest drops an unfinished mapping when a
     * newer pending value arrives.
     */
    internal fun getMergedProfileView(
        client: ProfileLookupResult.Available,
        param: EditSubscriberClientProfileViewParam,
        formData: ProfileFormData,
        identity: User2
    ): Flow<ProfileViewState> {
        val profile = getPendingSubscriberClientProfileUpdate().mapLatest { pending ->
            mapClientProfile(
                client = client,
                param = param,
                referralOptions = formData.referralOptions,
                genderOptions = formData.genderOptions
            ).mergeProfiles(pending = pending)
        }
        return MergedProfileFlow(profile, param, formData, this, identity)
    }

    internal fun buildProfileView(
        param: EditSubscriberClientProfileViewParam,
        formData: ProfileFormData,
        identity: User2,
    ): Flow<ProfileViewState> {
        // Without an existing profile, each pending update is turned into an initial editor state
        // by InitialProfileViewMapper using the logged-in identity.
        val base = getPendingSubscriberClientProfileUpdate().mapLatest(InitialProfileViewMapper(identity))

        return MappedProfileFlow(base, param, formData, this, identity)
    }

    /**
     * Converts the looked-up profile into editor state: the region is resolved from the profile
     * and the param's locale, and the referral and gender names are matched against the loaded
     * option lists. Those lists are empty when the field is not required.
     */
    internal suspend fun mapClientProfile(
        client: ProfileLookupResult.Available,
        param: EditSubscriberClientProfileViewParam,
        referralOptions: List<ReferralType>,
        genderOptions: List<GenderOptionEntity>,
    ): SubscriberClientProfileEditorState {
        val subscriberClientProfile: SubscriberClientProfile = client.profile.subscriberClientProfile
        val userRegionResult = getUserRegion(
            GetUserRegionParam(
                profile = subscriberClientProfile,
                locale = param.clientProfileParam.locale
            )
        )

        val referral = referralOptions.findByName(subscriberClientProfile.referredBy)
        val genderName = subscriberClientProfile.gender

        // If the first gender option carries the fallback name from the param, that first option
        // is used whatever the profile's gender is. For example, with a fallback name
        // "Unspecified" and options [Unspecified, Female], a profile with gender "Female" maps to
        // Unspecified. Otherwise, or when the list is empty, the profile's gender name is looked
        // up.
        val conflictingGenderOptions = genderOptions.firstOrNull()?.let {
            if (it.name == param.clientProfileParam.genderOptionsParam.fallbackGenderOptionParam.name) {
                it
            } else {
                genderOptions.findByName(genderName)
            }
        } ?: genderOptions.findByName(genderName)

        return subscriberClientProfile.toClientProfile(
            region = userRegionResult,
            referredBy = referral,
            gender = conflictingGenderOptions
        )
    }

    internal suspend fun loadReferralOptions(
        requiredFields: DorleTecRequiredFieldsEntity,
    ): List<ReferralType> {
        // Referral types are fetched only when the referredBy field is required, which avoids the
        // call otherwise.
        return if (requiredFields.referredBy) {
            getReferralTypes()
        } else {
            emptyList()
        }
    }

    internal suspend fun loadGenderOptions(
        requiredFields: DorleTecRequiredFieldsEntity,
        param: EditSubscriberClientProfileViewParam,
    ): List<GenderOptionEntity> {
        // Gender options are fetched only when the gender field is required, using the gender
        // options param carried in the client profile param.
        return if (requiredFields.gender) {
            getGenderOptions(param.clientProfileParam.genderOptionsParam)
        } else {
            emptyList()
        }
    }

    internal suspend fun getStates(
        country: CountryEntity?,
        requiredFields: DorleTecRequiredFieldsEntity,
    ): List<StateEntity> {
        // Provinces are fetched only when the state field is required and a country is given. A
        // null country yields an empty list even when state is required.
        return if (!requiredFields.state || country == null) {
            emptyList()
        } else {
            getProvinces.fetchProvinces(ProvincesParam(country = country))
        }
    }

    // Required fields are loaded once and shared by the gender and referral lookups.
    internal suspend fun fetchProfileFormData(
        param: EditSubscriberClientProfileViewParam,
    ): ProfileFormData = coroutineScope {
        // All five async blocks start at once inside coroutineScope. If any one fails, the others
        // are cancelled and the exception propagates out of fetchProfileFormData.
        val countriesDeferred = async(block = FetchCountriesTask(this@GetEditSubscriberClientProfileView))

        val requiredFieldsDeferred = async(block = FetchRequiredFieldsTask(this@GetEditSubscriberClientProfileView))

        val liabilityWaiverDeferred = async(block = FetchLiabilityWaiverTask(this@GetEditSubscriberClientProfileView))

        // The gender and referral tasks receive the required-fields Deferred instead of a loaded
        // value, so they can run concurrently with that load.
        val genderOptionsDeferred = async(
            block = FetchGenderOptionsTask(this@GetEditSubscriberClientProfileView, requiredFieldsDeferred, param)
        )

        val referralOptionsDeferred = async(
            block = FetchReferralOptionsTask(this@GetEditSubscriberClientProfileView, requiredFieldsDeferred)
        )

        // The awaits run in sequence, but the work itself is already running concurrently, so
        // their order only sets when this line resumes.
        ProfileFormData(
            requiredFields = requiredFieldsDeferred.await(),
            liabilityWaiver = liabilityWaiverDeferred.await(),
            countries = countriesDeferred.await(),
            genderOptions = genderOptionsDeferred.await(),
            referralOptions = referralOptionsDeferred.await()
        )
    }

    /**
     * Holds the lookup data the editor views need, loaded once for each profile view request.
     */
    data class ProfileFormData(
        val requiredFields: DorleTecRequiredFieldsEntity,
        val liabilityWaiver: LiabilityWaiverEntity,
        val countries: List<CountryEntity>,
        val genderOptions: List<GenderOptionEntity>,
        val referralOptions: List<ReferralType>,
    )

    // Switches to the view state flow of the latest subscriber profile, or to the empty state when there is none.
    class DorleTecFlatMapCollector(
        private val view: GetEditSubscriberClientProfileView,
        private val param: EditSubscriberClientProfileViewParam,
    ) : suspend (FlowCollector<ProfileViewState>, User2?) -> Unit {

        override suspend operator fun invoke(
            flowCollector: FlowCollector<ProfileViewState>,
            dorleTec: User2?,
        ) {
            // An identity that emits null switches the screen to Empty without loading settings or
            // form data.
            val profileViewState = when (dorleTec) {
                null ->
                    flowOf(ProfileViewState.Empty)
                else -> {
                    // This value is the create-profile setting and goes to allowCreate. The gym's
                    // enableEditProfile flag becomes hasPermission and goes to merge.
                    val enableEditProfile =
                        view.getAllowCreateSubscriberClientProfileSetting.asSuspending()
                    val gymSettings = view.getGymSettings.asSuspending()
                    // Missing gym settings count as permission granted. For example, null settings
                    // give true, which leads to the merged editor for an Available profile.
                    val hasPermission = gymSettings?.enableEditProfile ?: true
                    view.getProfileViewForLoggedInUser(
                        param,
                        hasPermission,
                        dorleTec,
                        enableEditProfile
                    )
                }
            }
            // This suspends until the chosen inner flow completes, or until transformLatest
            // cancels it because a new identity arrived.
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
            // Network failures use the param's no-network header and subheader. Every other error
            // uses the generic message as its header.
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
