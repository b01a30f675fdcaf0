/*
 * A base fragment for the Perkville screens. It lazily injects the auth session, the credentials
 * store and two profile lookups through Koin. Its suspending getEmail resolves the user's email
 * from those lookups.
 */
package com.weldaza.fma.views.fragments

import app.auth.session.AuthSessionManager
import app.location2.CredentialsManager
import errors2.AppException
import org.koin.java.KoinJavaComponent.inject
import profile.interactor.GetSelectedConnectUserProfile
import profile.interactor.GetSelectedSubscriberClientProfile
import dorletec.ProfileLookupResult

abstract class PerkvilleFragment : FMAFragment() {
    protected val cryptoHelper: AuthSessionManager by inject(AuthSessionManager::class.java)
    private val clientRepository: GetSelectedSubscriberClientProfile by inject(GetSelectedSubscriberClientProfile::class.java)
    private val identityRepository: GetSelectedConnectUserProfile by inject(GetSelectedConnectUserProfile::class.java)

    protected val dataStore: CredentialsManager by inject(CredentialsManager::class.java)

    /**
     * The subscriber client profile's email wins when that lookup returns Available. Any other
     * result falls back to the connect user's username. If that profile or username is null, an
     * AppException is thrown, which the caller has to handle.
     */
    protected suspend fun getEmail(): String {
        val email = when (val lookup = clientRepository.invoke()) {
            is ProfileLookupResult.Available -> lookup.profile.subscriberClientProfile.email
            else -> {
                identityRepository.loadConnectUserProfile()?.username
                    ?: throw AppException("No primary identity user was available")
            }
        }

        return email
    }
}
