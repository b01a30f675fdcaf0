/*
 * Builds StoreOrUploadPendingLiabilityWaiverSignature for Koin. Five collaborators come from the
 * scope, and the app's internal files directory comes from the Android context.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.StoreOrUploadPendingLiabilityWaiverSignature

internal object FileStoreDefinition : (Scope, ParametersHolder) -> StoreOrUploadPendingLiabilityWaiverSignature {
    /**
     * androidContext() throws unless an Android context was registered when Koin started. filesDir
     * is the app's private internal storage directory taken from that Context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreOrUploadPendingLiabilityWaiverSignature =
        StoreOrUploadPendingLiabilityWaiverSignature(
            subscriberClientProfilePendingUpdateRepository = scope.get(),
            getSelectedIdentityUserId = scope.get(),
            getSelectedLocationSubscriberId = scope.get(),
            getSelectedSubscriberClientId = scope.get(),
            uploadSubscriberClientLiabilityWaiverSignature = scope.get(),
            filesDir = scope.androidContext().filesDir
        )
}
