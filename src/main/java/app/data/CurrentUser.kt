package app.data

import org.koin.java.KoinJavaComponent
import profile.interactor.GetSelectedConnectUserProfile

/** Id of the selected Connect user, as the REST user endpoints take it ("" when no user is signed in). */
internal fun currentConnectUserId(): String =
    KoinJavaComponent.getOrNull<GetSelectedConnectUserProfile>(GetSelectedConnectUserProfile::class.java)
        ?.getSelectedConnectProfile()
        ?.id
        ?.value
        ?.toString()
        .orEmpty()
