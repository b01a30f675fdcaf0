/*
 * Turns the selected subscriber client profile into editor state. It looks up the profile, fetches
 * user regions for it using the param's locale, and resolves the stored gender and referral text
 * with findByName against fetched lists before mapping through toClientProfile. An Error lookup
 * rethrows its throwable. Gender and referral are null when the stored text is empty, and become
 * entities built from that text when findByName finds nothing.
 */
package profile.interactor

import app.formfields.SubscriberClientProfileEditorState
import app.logout.GetUserRegionParam
import app.mapper.findByName
import app.mapper.toClientProfile
import app.model3.AsyncFunction
import app.model3.GenderOptionEntity
import app.model3.ReferralType
import app.model3.SubscriberClientProfile
import profile.params.GetSelectedSubscriberClientProfileEditorStateParam
import dorletec.ProfileLookupResult

class GetSelectedSubscriberClientProfileEditorState(
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
    private val getUserRegion: GetUserRegion,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes
) : AsyncFunction<GetSelectedSubscriberClientProfileEditorStateParam, SubscriberClientProfileEditorState> {

    // Builds the editor state of the selected profile; without a known profile the param's empty state is returned.
    override suspend fun invoke(
        param: GetSelectedSubscriberClientProfileEditorStateParam?
    ): SubscriberClientProfileEditorState {
        // A null param is replaced by a default-constructed one, so the locale and
        // genderOptionsParam then come from its defaults.
        val actualParam = param ?: GetSelectedSubscriberClientProfileEditorStateParam()
        return when (val profileLookup = getSelectedSubscriberClientProfile()) {
            is ProfileLookupResult.Available -> {
                val profile = profileLookup.profile.subscriberClientProfile
                val userRegions = getUserRegion(
                    GetUserRegionParam(profile, actualParam.locale)
                )
                profile.toClientProfile(
                    userRegions,
                    getReferredBy(profile),
                    getGender(profile, actualParam)
                )
            }
            is ProfileLookupResult.Error -> throw profileLookup.throwable
            // No region, gender or referral lookups run in this case.
            ProfileLookupResult.Unknown -> actualParam.emptyEditorState()
        }
    }

    private suspend fun getGender(
        subscriberClientProfile: SubscriberClientProfile,
        actualParam: GetSelectedSubscriberClientProfileEditorStateParam
    ): GenderOptionEntity? {
        // An empty gender string returns null before any gender options are fetched.
        val genderId = subscriberClientProfile.gender.takeUnless { it.isEmpty() }
            ?: return null
        val options = getGenderOptions(actualParam.genderOptionsParam)
        // With no match, the stored text is kept as the name of an inactive, non-system option
        // whose id and siteId are 0.
        return options.findByName(genderId)
            ?: GenderOptionEntity(id = 0, siteId = 0, name = genderId, isActive = false, isSystem = false)
    }

    private suspend fun getReferredBy(
        subscriberClientProfile: SubscriberClientProfile
    ): ReferralType? {
        val referral = subscriberClientProfile.referredBy.takeUnless { it.isEmpty() }
            ?: return null
        val referralTypes = getReferralTypes()
        // With no match, the stored referral text is wrapped in a new ReferralType, so the value
        // is kept.
        return referralTypes.findByName(referral)
            ?: ReferralType(referral)
    }
}
