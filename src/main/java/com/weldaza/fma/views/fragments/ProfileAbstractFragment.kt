package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import org.koin.java.KoinJavaComponent
import app.model.entity.SubscriberClientProfileEntity
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import profile.interactor.GetPrimarySubscriberClientProfile
import profile.interactor.GetSelectedSubscriberClientProfile
import profile.interactor.GetSubscriberCreditCard
import profile.interactor.GymSettingsFlow
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.model3.WapLocationSettingsEntity
import dorletec.ProfileLookupResult

/**
 * Base fragment that loads the gym settings and the selected and primary subscriber profiles.
 * Subclasses receive all three values together in [onProfilesLoaded] once the fragment is resumed.
 */
abstract class ProfileAbstractFragment : FMAFragment() {

    private val selectedSubscriberSource: GetSelectedSubscriberClientProfile by KoinJavaComponent.inject(GetSelectedSubscriberClientProfile::class.java)
    private val primarySubscriberSource: GetPrimarySubscriberClientProfile by KoinJavaComponent.inject(GetPrimarySubscriberClientProfile::class.java)
    private val clientRepository: GetSubscriberCreditCard by KoinJavaComponent.inject(GetSubscriberCreditCard::class.java)
    private val sessionManager: GetSelectedSubscriberClientIdUseCase by KoinJavaComponent.inject(GetSelectedSubscriberClientIdUseCase::class.java)
    private val gymSettingsSource: GymSettingsFlow by KoinJavaComponent.inject(GymSettingsFlow::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // The three lookups start right away; their results are consumed once the fragment is resumed.
            val gymSettingsDeferred = async { gymSettingsSource.getGymSettings() }
            val selectedDeferred = async { selectedSubscriberSource() }
            val primaryDeferred = async { primarySubscriberSource() }

            whenResumed {
                val gymSettings = gymSettingsDeferred.await()
                val selectedProfile = (selectedDeferred.await() as? ProfileLookupResult.Available)?.profile
                val primaryProfile = (primaryDeferred.await() as? ProfileLookupResult.Available)?.profile
                onProfilesLoaded(gymSettings, selectedProfile, primaryProfile)
            }
        }
    }

    /**
     * Called once all profile settings are available and the fragment is resumed.
     *
     * @param gymSettings Gym settings
     * @param selectedSubscriberClientProfile The currently selected profile, null if unavailable
     * @param primarySubscriberClientProfile The primary subscriber's profile, null if unavailable
     */
    protected abstract fun onProfilesLoaded(
        gymSettings: WapLocationSettingsEntity,
        selectedSubscriberClientProfile: SubscriberClientProfileEntity?,
        primarySubscriberClientProfile: SubscriberClientProfileEntity?,
    )
}
